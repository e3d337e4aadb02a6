// Stand-in for com.superrecycleview.superlibrary.recycleview.SuperRecyclerView (SuperRecyclerView
// library, not served by any reachable registry). A RecyclerView with pull-to-refresh and
// load-more: setAdapter wraps a SuperBaseAdapter between a refresh row (always first, zero height
// until pulled) and a load-more row (always last). Any other adapter is shown as it is, with
// neither row, so its positions stay its own (its callers index their lists with them). Pulling
// down past a threshold at the top calls LoadingListener.onRefresh; coming to rest at the end
// calls onLoadMore. The app ends each with completeRefresh / completeLoadMore, and
// setNoMore(true) stops further loads.
// Each holder of those rows has a view of its own (RecyclerView may make a second holder of a row
// while the first one is still scrapped, cached or animating); all show the rows' one state.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pull state in refreshRowHeight and the refreshing, loadingMore and noMore flags, and
 * pushes each change to every view made through row, so holders made later start in the current
 * state. A downward move at the top grows the refresh row by half the raw finger travel; on any
 * other event, such as release, the row either settles at refreshHeight and calls onRefresh, which
 * also clears noMore and hides the load-more row, or closes to zero. When scrolling comes to rest,
 * a last visible position of at least the count minus two starts a load: with ten app items the
 * wrapper counts twelve, so seeing position ten is enough, and an empty list never loads.
 * WrapAdapter shifts every app position by one, both when binding and in the change notices it
 * forwards, and turns moves into a full change; a grid's span lookup is wrapped once so that the
 * two added rows span the whole line.
 */
public class SuperRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private final List<TextView> refreshViews = new ArrayList<>();
    private final List<TextView> loadMoreViews = new ArrayList<>();
    private final int refreshHeight;
    private int refreshRowHeight;
    private String refreshText = "下拉刷新";
    private String loadMoreText = "";
    private boolean loadMoreShown;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    /** A new view of the refresh or the load-more row, in the row's present state. */
    private TextView row(boolean refresh) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                refresh ? refreshRowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(refresh ? refreshText : loadMoreText);
        view.setVisibility(refresh || loadMoreShown ? VISIBLE : GONE);
        (refresh ? refreshViews : loadMoreViews).add(view);
        return view;
    }

    private void setRefreshText(String text) {
        refreshText = text;
        for (TextView view : refreshViews) {
            view.setText(text);
        }
    }

    private void setLoadMore(String text, boolean shown) {
        loadMoreText = text;
        loadMoreShown = shown;
        for (TextView view : loadMoreViews) {
            view.setText(text);
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (!enabled) {
            setRefreshHeight(0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) {
            setLoadMore(loadMoreText, false);
        }
    }

    public void completeRefresh() {
        refreshing = false;
        setRefreshText("下拉刷新");
        setRefreshHeight(0);
    }

    public void completeLoadMore() {
        loadingMore = false;
        if (!noMore) {
            setLoadMore(loadMoreText, false);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        if (noMore && loadMoreEnabled) {
            setLoadMore("没有更多了", true);
        } else {
            setLoadMore(loadMoreText, false);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter instanceof SuperBaseAdapter ? new WrapAdapter(adapter) : null;
        super.setAdapter(wrapAdapter != null ? wrapAdapter : adapter);
        fullSpanForOwnRows(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        fullSpanForOwnRows(layout);
    }

    /** In a grid, the refresh and load-more rows take a whole line. */
    private void fullSpanForOwnRows(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
        if (inner instanceof OwnRowsLookup) {
            return;
        }
        grid.setSpanSizeLookup(new OwnRowsLookup() {
            @Override
            public int getSpanSize(int position) {
                if (wrapAdapter != null && wrapAdapter.isOwnRow(position)) {
                    return grid.getSpanCount();
                }
                return inner.getSpanSize(wrapAdapter == null ? position : position - 1);
            }
        });
    }

    private abstract static class OwnRowsLookup extends GridLayoutManager.SpanSizeLookup {
    }

    private void setRefreshHeight(int height) {
        refreshRowHeight = Math.max(0, height);
        for (TextView view : refreshViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = refreshRowHeight;
            view.setLayoutParams(params);
        }
    }

    // The zero-height refresh row throws off RecyclerView's scroll-offset estimate, so the top is
    // where that row stands at or below the list's top edge.
    private boolean atTop() {
        for (TextView view : refreshViews) {
            if (view.getParent() == this && view.getTop() >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return !(direction < 0 && atTop()) && super.canScrollVertically(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (refreshEnabled && !refreshing && loadingListener != null && atTop()
                        && (deltaY > 0 || refreshRowHeight > 0)) {
                    int height = refreshRowHeight + (int) (deltaY / 2);
                    setRefreshHeight(height);
                    setRefreshText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && refreshRowHeight > 0) {
                    if (refreshEnabled && refreshRowHeight >= refreshHeight
                            && loadingListener != null) {
                        refreshing = true;
                        noMore = false;
                        setLoadMore(loadMoreText, false);
                        setRefreshText("正在刷新...");
                        setRefreshHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadMoreEnabled
                || loadingMore || refreshing || noMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        int last;
        if (layout instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(null);
            last = into[0];
            for (int value : into) {
                last = Math.max(last, value);
            }
        } else {
            return;
        }
        // The load-more row is last; an item right before it counts as reaching the end.
        if (last >= wrapAdapter.getItemCount() - 2 && wrapAdapter.getItemCount() > 2) {
            loadingMore = true;
            setLoadMore("正在加载...", true);
            loadingListener.onLoadMore();
        }
    }

    /** The app's adapter between the refresh row (position 0) and the load-more row (last). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isOwnRow(int position) {
            return position == 0 || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH || viewType == TYPE_LOAD_MORE) {
                View view = row(viewType == TYPE_REFRESH);
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                            view.getLayoutParams());
                    params.setFullSpan(true);
                    view.setLayoutParams(params);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        // The app's rows are bound with this adapter as their binding adapter, so their adapter
        // position counts the refresh row (the app's listeners subtract it).
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isOwnRow(position)) {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_REFRESH && holder.getItemViewType() != TYPE_LOAD_MORE) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_REFRESH && holder.getItemViewType() != TYPE_LOAD_MORE) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_REFRESH && holder.getItemViewType() != TYPE_LOAD_MORE) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
