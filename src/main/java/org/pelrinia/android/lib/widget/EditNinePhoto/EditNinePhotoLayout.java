/*
 * Keeps an ordered list of up to nine photo paths and rebuilds every child view from it after each
 * change. Each path gets one framed image with a round delete mark, and a trailing "+" cell is
 * added while fewer than nine are held. Children are measured and placed as equal squares in three
 * columns with a fixed gap. Taps on an image, its delete mark or the "+" cell go to the delegate
 * along with the current list. A delete tap does not remove anything by itself, so the delegate
 * has to call removeItem.
 */
package org.pelrinia.android.lib.widget.EditNinePhoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The photos a user picked for a form (feedback, report, certification), three to a row, at most
 * nine: each with a delete mark, followed by a "+" cell while there is room. Taps go to the
 * delegate, which picks more photos and removes deleted ones (removeItem).
 */
public class EditNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX_ITEM_COUNT = 9;
    /**
     * The space between cells in pixels: 6dp at the screen's density, for example 18px at density
     * 3.
     */
    private final int gap;
    /**
     * Photo paths in display order; each photo cell's position is its index in this list. The
     * delegate is handed this same list object.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    /**
     * The side of each square cell, computed in onMeasure and read again by onLayout.
     */
    private int cell;

    public interface Delegate {
        void onClickAddNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(EditNinePhotoLayout ninePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public EditNinePhotoLayout(Context context) {
        this(context, null);
    }

    public EditNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(6 * context.getResources().getDisplayMetrics().density);
        // Builds the starting state, in which no photos are held and only the "+" cell shows.
        fill();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void addMoreData(ArrayList<String> models) {
        if (models != null) {
            for (String model : models) {
                // Paths beyond the ninth are dropped silently; for example, with 7 held and 4
                // given, only the first 2 are kept.
                if (data.size() < MAX_ITEM_COUNT) {
                    data.add(model);
                }
            }
        }
        fill();
    }

    public void removeItem(int position) {
        // An index outside the list is ignored, and no rebuild happens.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            fill();
        }
    }

    public void clear() {
        data.clear();
        fill();
    }

    private void fill() {
        // Every child is discarded and rebuilt, so the positions captured by listeners match the
        // list after each change.
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(context, i));
        }
        // The "+" cell appears only below nine photos. The position it reports is data.size(),
        // which is the index a newly added photo would take.
        if (data.size() < MAX_ITEM_COUNT) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            add.setBackground(box(Color.parseColor("#F2F2F2")));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(EditNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(add);
        }
        requestLayout();
    }

    private View photoCell(Context context, final int position) {
        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackground(box(Color.parseColor("#DDDDDD")));
        Glide.with(context).load(data.get(position)).into(image);
        frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // This position was fixed when the cell was built; because fill runs after
                    // every change, it still points at this photo.
                    delegate.onClickNinePhotoItem(EditNinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor("#99000000"));
        delete.setBackground(round);
        // The delete mark is a 20dp circle pinned to the cell's top end corner.
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        frame.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickDeleteNinePhotoItem(EditNinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        return frame;
    }

    private static GradientDrawable box(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // The corner radius is 8 raw pixels and is not scaled by density.
        d.setCornerRadius(8);
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1080 with no padding and an 18px gap gives (1080 - 36) / 3 = 348 per
        // cell. Any remainder from the division is left as space at the right edge.
        cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        // Clamped so that a width smaller than the padding and gaps yields zero-size cells instead
        // of negative ones.
        cell = Math.max(cell, 0);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Ceiling division; for example, 4 children (3 photos plus "+") need 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Placement is row-major; child 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
