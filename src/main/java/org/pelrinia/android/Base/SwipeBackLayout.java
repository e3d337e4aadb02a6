/*
 * A ViewGroup that gives every child its own size and lays the children out shifted by dragOffset
 * along the axis of dragEdge. A ViewDragHelper moves the first child through DragCallback.
 * Position changes update dragOffset and the SwipeBackListener. On release, the callback decides
 * whether the content leaves or returns and starts a settle. computeScroll then runs the settle
 * frame by frame and calls finish once it ends with finishing set. setDragEdge also passes the
 * chosen edge to the helper.
 */
package org.pelrinia.android.Base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content and lets the user drag it off from one edge to close the screen. Past
 * a third of the way (or on a fling) the content leaves and the OnFinishListener runs (by default
 * the activity finishes); otherwise it settles back. The SwipeBackListener follows the drag.
 */
public class SwipeBackLayout extends ViewGroup {
    public enum DragEdge {LEFT, TOP, RIGHT, BOTTOM}

    public enum DragDirectMode {EDGE, VERTICAL, HORIZONTAL}

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor how far the content moved, relative to the finish threshold
         * @param fractionScreen how far the content moved, relative to its size (0 to 1)
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * With a layout 900 px wide, a release past 300 px closes the screen.
     */
    private static final float FINISH_FRACTION = 1f / 3;
    /**
     * A release speed along the leaving direction, in px per second, above which the screen closes
     * whatever the distance.
     */
    private static final float FLING_VELOCITY = 2000;

    private DragEdge dragEdge = DragEdge.LEFT;
    private DragDirectMode dragDirectMode = DragDirectMode.EDGE;
    private boolean enablePullToBack = true;
    private SwipeBackListener swipeBackListener;
    private OnFinishListener onFinishListener;
    private final ViewDragHelper dragHelper;
    private View target;
    /**
     * Positive for LEFT and TOP, negative for RIGHT and BOTTOM. onLayout reuses it, so a relayout
     * in the middle of a drag keeps the content where it is.
     */
    private int dragOffset;
    /**
     * Set on release when the content is leaving, and read by computeScroll once the settle ends.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        dragHelper.setEdgeTrackingEnabled(edgeFlag());
    }

    public void setDragDirectMode(DragDirectMode dragDirectMode) {
        this.dragDirectMode = dragDirectMode;
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        this.enablePullToBack = enablePullToBack;
    }

    public void setSwipeBackEnable(boolean enable) {
        setEnablePullToBack(enable);
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    private int edgeFlag() {
        switch (dragEdge) {
            case TOP:
                return ViewDragHelper.EDGE_TOP;
            case RIGHT:
                return ViewDragHelper.EDGE_RIGHT;
            case BOTTOM:
                return ViewDragHelper.EDGE_BOTTOM;
            default:
                return ViewDragHelper.EDGE_LEFT;
        }
    }

    private boolean horizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    private int range() {
        return horizontal() ? getWidth() : getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured to exactly the layout's own size, so the content covers it
            // fully.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is ever captured for dragging.
        target = getChildCount() > 0 ? getChildAt(0) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int dx = horizontal() ? dragOffset : 0;
            int dy = horizontal() ? 0 : dragOffset;
            child.layout(dx, dy, dx + child.getMeasuredWidth(), dy + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePullToBack || target == null) return false;
        // The IllegalArgumentException the helper can throw for a touch stream it cannot follow is
        // caught, and the event is then not intercepted.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack) return super.onTouchEvent(event);
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step. While it reports more to do, another animation
        // frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (finishing) {
            // The flag is cleared before finish, so the close runs only once.
            finishing = false;
            finish();
        }
    }

    private void finish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        } else if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
            // (0, 0) drops the exit animation, because the content has already slid off.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != target || !enablePullToBack) return false;
            // In EDGE mode the touch must have started at the chosen edge. VERTICAL and HORIZONTAL
            // both let a touch anywhere on the content start the drag.
            return dragDirectMode != DragDirectMode.EDGE || dragHelper.isEdgeTouched(edgeFlag(), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range of 0 on the other axis keeps movement along it from starting a drag.
            return horizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // LEFT keeps left within 0..width and RIGHT within -width..0, so the content only
            // moves away from its own edge.
            if (dragEdge == DragEdge.LEFT) return Math.min(Math.max(left, 0), getWidth());
            if (dragEdge == DragEdge.RIGHT) return Math.max(Math.min(left, 0), -getWidth());
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragEdge == DragEdge.TOP) return Math.min(Math.max(top, 0), getHeight());
            if (dragEdge == DragEdge.BOTTOM) return Math.max(Math.min(top, 0), -getHeight());
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragOffset = horizontal() ? left : top;
            if (swipeBackListener != null && range() > 0) {
                // Example: width 900 and offset 150 give a fractionScreen of about 0.167 and a
                // fractionAnchor of 0.5. From 300 on, fractionAnchor stays at 1.
                float fractionScreen = Math.abs(dragOffset) / (float) range();
                swipeBackListener.onViewPositionChanged(Math.min(1f, fractionScreen / FINISH_FRACTION), fractionScreen);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = horizontal() ? xvel : yvel;
            // sign is the direction the content leaves in. For LEFT with width 900, an offset of
            // 320 passes 300 and settles at 900. An offset of 200 with xvel 2500 also leaves, as a
            // fling. An offset of 200 with xvel 500 settles back to 0. For RIGHT, a velocity of
            // -2500 times -1 counts as a fling too.
            int sign = (dragEdge == DragEdge.LEFT || dragEdge == DragEdge.TOP) ? 1 : -1;
            boolean leave = Math.abs(dragOffset) > range() * FINISH_FRACTION || velocity * sign > FLING_VELOCITY;
            int end = leave ? sign * range() : 0;
            finishing = leave;
            if (horizontal()) {
                dragHelper.settleCapturedViewAt(end, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, end);
            }
            // Invalidating starts the computeScroll calls that carry the settle out.
            invalidate();
        }
    }
}
