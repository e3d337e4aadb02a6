/*
 * Shows up to nine pictures as a grid of child views that the adapter creates and fills.
 * setImagesData rebuilds the children and chooses columns and rows from the count. onMeasure sizes
 * the cells from the available width, and for a single picture also from its proportions. onLayout
 * places the cells row by row. Taps and long taps call the adapter with the cell's index, the
 * preview list and the extra value. setAdapter must come before setImagesData with a non-empty
 * list, because cells are created through the adapter.
 */
package org.pelrinia.android.lib.widget.NineGridImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.pelrinia.android.lib.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

/**
 * A post's pictures in a grid of up to nine: one picture alone is shown larger (two thirds of the
 * width, in its own proportions, at most square-and-a-third tall), four in two columns, any other
 * count in three columns. Taps go to the adapter with the pictures' preview list.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;
    /**
     * The gap between cells is 4dp in pixels.
     */
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<ImageModel> images = new ArrayList<>();
    private List<ImageInfo> imageInfos = new ArrayList<>();
    private T extra;
    /**
     * The grid shape is set by setImagesData and the cell size by onMeasure; onLayout reads all
     * four.
     */
    private int columns;
    private int rows;
    private int cellWidth;
    private int cellHeight;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * The pictures, the (unused here) grid type, their preview entries in the same order, and the
     * extra value that taps hand back.
     */
    public void setImagesData(List<ImageModel> list, int type, List<ImageInfo> infos, T t) {
        removeAllViews();
        // A null list counts as empty, which hides the view.
        images = list == null ? new ArrayList<ImageModel>() : list;
        imageInfos = infos == null ? new ArrayList<ImageInfo>() : infos;
        extra = t;
        if (images.isEmpty()) {
            // GONE takes no space in the parent. Returning here leaves no children, since all were
            // removed above.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Pictures beyond the ninth get no cell.
        int count = Math.min(images.size(), MAX_SIZE);
        // For example, 5 pictures give 3 columns and (5 + 2) / 3 = 2 rows; 4 give 2 columns and 2
        // rows; 1 gives a single cell.
        columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            addView(cellView(i), generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private ImageView cellView(final int index) {
        final ImageView imageView = adapter.generateImageView(getContext());
        // Only GridImageView cells go to onDisplayImage; any other view type from
        // generateImageView is added and clickable but gets no image from here.
        if (imageView instanceof GridImageView) {
            adapter.onDisplayImage(getContext(), (GridImageView) imageView, images.get(index));
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index was captured when the cell was built; it selects the tapped picture's
                // entry in imageInfos.
                adapter.onItemImageClick(getContext(), imageView, index, imageInfos, extra);
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long tap counts as handled only when the adapter returns true.
                return adapter.onItemImageLongClick(getContext(), imageView, index, imageInfos);
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        // Height stays 0 when there are no children or no inner width.
        if (getChildCount() > 0 && inner > 0) {
            if (getChildCount() == 1) {
                ImageModel only = images.get(0);
                // For example, inner 900 and a 800×1200 picture give cellWidth 600 and height
                // min(600 * 1200 / 800 = 900, 800) = 800. When the picture's size is unknown, the
                // cell is square.
                cellWidth = inner * 2 / 3;
                cellHeight = only.getWidth() > 0 && only.getHeight() > 0
                        ? Math.min(cellWidth * only.getHeight() / only.getWidth(), cellWidth * 4 / 3) : cellWidth;
            } else {
                // Multiple pictures always use a third of the width less the gaps, so the
                // two-column grid of four spans only about two thirds of the width.
                int size = (inner - gap * 2) / 3;
                cellWidth = size;
                cellHeight = size;
            }
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
            // For example, 5 pictures with 288px cells, a 12px gap and no padding give 2 * 288 +
            // 12 = 588.
            height = rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            // Placement is row-major; index 3 in two columns is row 1, column 1.
            int col = i % columns;
            int left = getPaddingLeft() + col * (cellWidth + gap);
            int top = getPaddingTop() + row * (cellHeight + gap);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
