/*
 * Gives each item the space on its left, right and bottom. Only items in the first row also get it
 * on top, so stacked items are split by one gap instead of two.
 */
package org.pelrinia.android.lib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) around each item of a list or grid.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        int position = parent.getChildAdapterPosition(view);
        // Outside a vertical grid only position 0 counts as the first row; NO_POSITION (-1) never
        // does.
        boolean firstRow = position == 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position != RecyclerView.NO_POSITION && layoutManager instanceof GridLayoutManager
                && ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // In a vertical grid every item in span group 0 gets the top space: with three spans
            // of size 1, that is positions 0, 1 and 2.
            firstRow = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        if (firstRow) {
            outRect.top = space;
        }
    }
}
