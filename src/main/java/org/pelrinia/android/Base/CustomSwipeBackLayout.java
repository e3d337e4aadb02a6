/*
 * On touch-down, looks for a visible descendant under the finger that can still scroll the way the
 * drag would go. If one is found, the layout does not intercept, so the gesture goes to that child
 * instead of closing the screen.
 */
package org.pelrinia.android.Base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The swipe-back layout of the app's screens: a drag that starts on a view which can itself still
 * scroll that way (a pager, a horizontal list) stays with that view.
 */
public class CustomSwipeBackLayout extends SwipeBackLayout {
    private final Rect rect = new Rect();

    public CustomSwipeBackLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && canScrollAt(this, (int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Checks the view itself and then its children from last to first, the last being drawn on
     * top. The layout itself is skipped.
     */
    private boolean canScrollAt(View view, int x, int y) {
        if (view != this && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(rect)
                && rect.contains(x, y) && canScrollBack(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollAt(group.getChildAt(i), x, y)) return true;
            }
        }
        return false;
    }

    /**
     * With the LEFT edge the finger moves right, so a view that can still scroll towards its start
     * (-1) takes the gesture. The other edges map the same way.
     */
    private boolean canScrollBack(View view) {
        switch (getDragEdge()) {
            case LEFT:
                return view.canScrollHorizontally(-1);
            case RIGHT:
                return view.canScrollHorizontally(1);
            case TOP:
                return view.canScrollVertically(-1);
            default:
                return view.canScrollVertically(1);
        }
    }
}
