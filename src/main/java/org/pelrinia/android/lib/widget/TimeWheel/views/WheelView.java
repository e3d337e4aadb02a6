/*
 * Lays out a vertical column of rows taken from the adapter. The column is rebuilt from scratch
 * around currentItem whenever the adapter, row count, cyclic mode or current item changes.
 * Clicking a row tells the scroll listeners the move started, then moves to that row's index
 * through setCurrentItem, which notifies the change listeners. It then tells the scroll listeners
 * the move finished. The adapter can also force a rebuild through the callback bound in
 * setViewAdapter.
 */
package org.pelrinia.android.lib.widget.TimeWheel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.lib.widget.TimeWheel.adapters.AbstractWheelTextAdapter;

/**
 * A picker column: shows visibleItems rows of its adapter around the current item (wrapping at the
 * ends when cyclic); tapping a row above or below makes it current and tells the listeners.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Lets the adapter's notifyDataChangedEvent redraw this wheel.
        AbstractWheelTextAdapter.bind(adapter, new Runnable() {
            @Override
            public void run() {
                showItems();
            }
        });
        showItems();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Cyclic wheels wrap, so index -1 with 12 items becomes 11; other wheels clamp to
        // 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        // Compared after normalizing, so a click on the current row, or a clamped value equal to
        // it, notifies no one.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        // Loops over a copy, so a listener may add listeners while being called.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void showItems() {
        // Rows are not reused: each rebuild drops them all and asks the adapter for new ones with
        // a null convertView.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        // Offsets start at -visibleItems/2 and cover visibleItems rows: -2..2 for 5, and -2..1 for
        // 4.
        for (int offset = -visibleItems / 2; offset < visibleItems - visibleItems / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Captured per row so that a click moves to the index this row showed.
            final int target = index;
            View row = adapter.getItem(index, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(WheelView.this);
                    }
                    setCurrentItem(target);
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            });
            addView(row);
        }
    }
}
