// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (SmartRefreshLayout library; every
// served build is compiled against the old support library and can't be inflated under androidx).
// A layout around one content view with a header of one plain text line. Pulling down while the
// content is at its top opens the header; let go past the header's height and it stays open and
// calls OnRefreshListener.onRefresh, as autoRefresh does. finishRefresh closes it again.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Keeps how far the header is open in headerHeight and turns it into layout: onMeasure gives the
 * header exactly that height, onLayout stacks the content under it, and setHeaderHeight asks for a
 * new layout only when the height changes. onInterceptTouchEvent takes the gesture once a downward
 * move passes the touch slop while the content is at its top and restarts the distance from that
 * point; onTouchEvent then opens the header by half the finger's travel. The refreshing flag
 * blocks new pulls and autoRefresh until finishRefresh clears it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final TextView header;
    private final int refreshHeight;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /** How far the header is open, in px; the content sits below it. */
    private int headerHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        if (!enabled && !refreshing) {
            dragging = false;
            setHeaderHeight(0);
        }
    }

    /**
     * The app registers no load-more listener on this layout (its lists page through their adapters'
     * load-more modules), so there is no load to switch; the call is accepted as it is.
     */
    public void setEnableLoadMore(boolean enabled) {
    }

    public void autoRefresh() {
        autoRefresh(0);
    }

    /** Starts a refresh after the given delay in ms, unless refreshing is off or one is running. */
    public void autoRefresh(int delayed) {
        // Unlike the library, which animates the header open, the delayed task here sets the
        // header to its full height in one step.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enableRefresh && !refreshing) {
                    startRefresh();
                }
            }
        }, delayed);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = content();
        return enableRefresh && !refreshing && (content == null || !content.canScrollVertically(-1));
    }

    private void setHeaderHeight(int height) {
        if (headerHeight != height) {
            headerHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
        header.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        header.layout(left, top, left + header.getMeasuredWidth(), top + headerHeight);
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top + headerHeight, left + content.getMeasuredWidth(),
                    top + headerHeight + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    int height = Math.max(0, (int) ((ev.getY() - downY) / 2));
                    header.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    setHeaderHeight(height);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && enableRefresh && headerHeight >= refreshHeight) {
                    startRefresh();
                } else {
                    header.setText("下拉刷新");
                    setHeaderHeight(0);
                }
                return true;
            default:
                return dragging;
        }
    }

    private void startDragIfPulled(float y) {
        if (!dragging && canPull() && y - downY > touchSlop) {
            dragging = true;
            downY = y;
        }
    }
}
