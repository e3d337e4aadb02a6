// Stand-in for com.superrecycleview.superlibrary.adapter.SuperBaseAdapter (SuperRecyclerView
// library, not served by any reachable registry). A RecyclerView adapter over a data list with
// header and footer views; subclasses pick a row layout per item and bind it in convert.
// A header or footer is one view, shown in the row of one holder at a time (see fullRow).
// Row click positions follow the app's callers: the row's adapter position, less the headers,
// less one for the refresh row that SuperRecyclerView puts first (so a plain RecyclerView reports
// -1 for its first row, and the callers add one).
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types of header and footer rows; item rows use their layout id. */
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;

    protected Context mContext;
    protected List<T> mData;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    /** An adapter whose list comes later, through setDatas. */
    public SuperBaseAdapter(Context context) {
        this(context, null);
    }

    /** Binds item (at index position of the data list) to its row. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** The layout resource of the row for item, at index position of the data list. */
    protected abstract int getItemViewLayoutId(int position, T item);

    public void setDatas(List<T> data) {
        this.mData = data;
    }

    public void addHeaderView(View header) {
        addHeaderView(header, headerViews.size());
    }

    public void addHeaderView(View header, int index) {
        if (headerViews.contains(header)) {
            return;
        }
        index = Math.max(0, Math.min(index, headerViews.size()));
        headerViews.add(index, header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerViews.contains(footer)) {
            return;
        }
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    /** The first header row, with list layout params that the caller may resize; null without headers. */
    public View getHeaderLayout() {
        if (headerViews.isEmpty()) {
            return null;
        }
        View header = headerViews.get(0);
        if (!(header.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return header;
    }

    /** The first footer view, or null while there is none. */
    public View getFooterLayout() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    private int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getDataCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER - position;
        }
        int index = position - headerViews.size();
        if (index >= getDataCount()) {
            return TYPE_FOOTER - (index - getDataCount());
        }
        return getItemViewLayoutId(index, mData.get(index));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return fullRow(parent, headerViews.get(TYPE_HEADER - viewType));
        }
        if (viewType <= TYPE_FOOTER) {
            return fullRow(parent, footerViews.get(TYPE_FOOTER - viewType));
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position - headerViews.size() - 1);
                }
            }
        });
        return holder;
    }

    /**
     * A header or footer view as its own row, as wide as a vertical list (a column of a horizontal
     * one, a tile of a grid), across all columns of a staggered grid. The one view
     * is handed to one holder at a time: each holder's row is a slot, and the view sits in the slot
     * of the holder last bound or attached (RecyclerView may make a second holder for the row while
     * the first one is still cached, scrapped or animating; the two must not share the view).
     */
    private BaseViewHolder fullRow(ViewGroup parent, View view) {
        Slot slot = new Slot(parent.getContext(), view);
        RecyclerView.LayoutManager manager = parent instanceof RecyclerView
                ? ((RecyclerView) parent).getLayoutManager() : null;
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            slot.setLayoutParams(params);
        } else if (!(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL) {
            slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        slot.hold();
        return new BaseViewHolder(slot);
    }

    /** A header or footer row's frame; it holds its one view while its holder shows the row. */
    private static final class Slot extends ViewGroup {
        private final View view;

        Slot(Context context, View view) {
            super(context);
            this.view = view;
        }

        void hold() {
            if (view.getParent() == this) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = 0;
            int height = 0;
            if (view.getParent() == this && view.getVisibility() != GONE) {
                measureChildWithMargins(view, widthSpec, 0, heightSpec, 0);
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                width = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                height = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
            setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (view.getParent() == this && view.getVisibility() != GONE) {
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                view.layout(params.leftMargin, params.topMargin,
                        params.leftMargin + view.getMeasuredWidth(), params.topMargin + view.getMeasuredHeight());
            }
        }

        // The view keeps the list's layout params that the app may give it (getHeaderLayout).
        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
            return params instanceof MarginLayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
            return new RecyclerView.LayoutParams(params);
        }
    }

    /** Whether the row at position is a header or footer view (not a data item). */
    public boolean isHeaderOrFooter(int position) {
        return position < headerViews.size() || position >= headerViews.size() + getDataCount();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isHeaderOrFooter(position)) {
            ((Slot) holder.itemView).hold();
            return;
        }
        int index = position - headerViews.size();
        convert(holder, mData.get(index), index);
    }

    // A cached holder shown again is not bound again: it takes its view back as it is attached.
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (holder.itemView instanceof Slot) {
            ((Slot) holder.itemView).hold();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
