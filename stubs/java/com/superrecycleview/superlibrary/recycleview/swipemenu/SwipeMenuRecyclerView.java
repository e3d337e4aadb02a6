// Stand-in for com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView
// (SuperRecyclerView library, not served by any reachable registry). The app uses it only as a
// list (adapter, layout manager, item decorations, touch helper), so it is a plain RecyclerView.
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
