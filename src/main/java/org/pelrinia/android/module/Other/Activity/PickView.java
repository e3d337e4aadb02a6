/*
 * Keeps a list of strings and a selected index. onDraw lays out the rows around the view's centre,
 * using a row height of one fifth of the view height, shifted by the live drag offset.
 * onTouchEvent turns vertical drags into steps of the index. On release it resets the offset and
 * calls performSelect, which reports the selected text to either or both listeners. The two
 * optional value lists are matched to the text list by position.
 */
package org.pelrinia.android.module.Other.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected one is drawn large in the middle, its neighbours smaller
 * above and below. Dragging moves the selection one row per row height; on release the listeners
 * get the selected text with its time value (setTimeData) or index value (setIndexData), else its
 * index.
 */
public class PickView extends View {
    private final List<String> data = new ArrayList<>();
    /**
     * Optional values per row, reported to onSelectedListener; a row beyond this list's size
     * reports its own index instead.
     */
    private List<Integer> indexData;
    /**
     * Optional values per row, reported to onSelectListener as the id, with the same fallback to
     * the row index.
     */
    private List<Long> timeData;
    private int selected;
    /**
     * The touch y that offset is measured from; it moves by a row each time the selection steps,
     * so the drag stays continuous.
     */
    private float downY;
    /**
     * Pixel shift applied to all rows during a drag, kept within about half a row of zero and
     * reset to 0 on release.
     */
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener selectListener;
    private onSelectedListener selectedListener;

    public interface onSelectListener {
        void onSelect(String text, long id);
    }

    public interface onSelectedListener {
        void onSelected(String text, int index);
    }

    public PickView(Context context) {
        this(context, null);
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> datas) {
        data.clear();
        if (datas != null) data.addAll(datas);
        // Keeps the old selection when it still fits: with 10 old items, selection 7 and 3 new
        // items, selected becomes 2. An empty list gives 0.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    public void setIndexData(List<Integer> indexes) {
        indexData = indexes;
    }

    public void setTimeData(List<Long> times) {
        timeData = times;
    }

    public void setSelected(int index) {
        // Indexes outside the current list are ignored and leave the selection unchanged.
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public void setOnSelectEdListener(onSelectedListener listener) {
        selectedListener = listener;
    }

    private float rowHeight() {
        // Five rows fit the height; the floor of 1 keeps a view with zero height from giving a
        // zero row height.
        return Math.max(getHeight() / 5f, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // With height 500 (row 100) and selected 3, item 4 sits at y = 250 + 100 = 350, plus
            // the drag offset.
            float y = centerY + (i - selected) * row + offset;
            // Rows more than one row height outside the view are skipped.
            if (y < -row || y > getHeight() + row) continue;
            boolean current = i == selected;
            paint.setColor(current ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // The selected row's text is 0.45 of a row high and the others 0.35, so with row 100
            // that is 45 against 35.
            paint.setTextSize(current ? row * 0.45f : row * 0.35f);
            // drawText takes a baseline, so adding a third of the text size moves the glyphs to
            // sit near y.
            canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what lets the view receive the move and up events that
                // follow.
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                float row = rowHeight();
                // A downward drag past half a row steps back one item per row, down to the first
                // item. With row 100, a drag of 260 steps three times, through offsets 160, 60 and
                // then -40.
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                    downY += row;
                }
                // An upward drag works the same way in the other direction and stops at the last
                // item.
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                    downY -= row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection stays on the row the drag reached; dropping the offset snaps the
                // drawing to it.
                offset = 0;
                invalidate();
                performSelect();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void performSelect() {
        // With no data there is no text to report, so neither listener is called.
        if (data.isEmpty()) return;
        String text = data.get(selected);
        if (selectListener != null) {
            // With selected 2 and a timeData of size 2, the id reported is 2, the index, not a
            // time.
            long id = timeData != null && selected < timeData.size() ? timeData.get(selected) : selected;
            selectListener.onSelect(text, id);
        }
        if (selectedListener != null) {
            int index = indexData != null && selected < indexData.size() ? indexData.get(selected) : selected;
            selectedListener.onSelected(text, index);
        }
    }
}
