/*
 * Lays out up to nine images inside a centred square. setAdapter and setImagesData both call fill,
 * which does nothing until an adapter is set; otherwise it rebuilds the children and picks the
 * column count. onMeasure then sizes every child as an equal square cell from the view's width and
 * height, and onLayout places the cells with the short first row centred. columns and cell are
 * shared by these steps, so fill must run before a measure pass for them to agree.
 */
package org.pelrinia.android.lib.widget.gridimagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's picture made of its members' avatars, inside a square: one fills it, two to four sit
 * in two columns, five to nine in three, rows centred; at most nine.
 */
public class GridView<T> extends ViewGroup {
    /**
     * Items beyond the ninth are never shown.
     */
    private static final int MAX_SIZE = 9;
    /**
     * Two density-independent pixels, e.g. 4px at density 2.
     */
    private final int gap;
    private GridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int columns = 1;
    private int cell;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(GridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setImagesData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = Math.min(data.size(), MAX_SIZE);
        // E.g. 1 item gives 1 column, 3 items give 2, and 7 items give 3.
        columns = count <= 1 ? 1 : (count <= 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
            addView(imageView, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit the view is made square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        // E.g. side 100, gap 4 and 3 columns give (100 − 16) / 3 = 28 pixels per cell.
        cell = (side - gap * (columns + 1)) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int rows = (count + columns - 1) / columns;
        int side = Math.min(r - l, b - t);
        int offsetX = (r - l - side) / 2;
        // Centres the block of rows vertically in the square: two rows of 28 with gap 4 in a side
        // of 100 leave (100 − 56 − 12) / 2 = 16 above.
        int offsetY = (b - t - side) / 2 + (side - rows * cell - (rows + 1) * gap) / 2;
        // the first row holds the remainder and is centred, as in a group picture
        int first = count % columns == 0 ? columns : count % columns;
        for (int i = 0; i < count; i++) {
            // E.g. five items in three columns: items 0 and 1 form row 0, and items 2 to 4 form
            // row 1.
            int row = i < first ? 0 : (i - first) / columns + 1;
            int index = i < first ? i : (i - first) % columns;
            int inRow = i < first ? first : columns;
            // Centres each row on its own: a row of two 28px cells in 100 starts 16 pixels in,
            // while a full row of three starts at 0.
            int rowOffset = (side - inRow * cell - (inRow + 1) * gap) / 2;
            int left = offsetX + rowOffset + gap + index * (cell + gap);
            int top = offsetY + gap + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
