// Stand-in for com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar (SuperRecyclerView
// library, not served by any reachable registry). A vertical index bar (wrapped, as narrow as its
// letters): touching a letter shows it in the given TextView and scrolls the list's
// LinearLayoutManager to the first item of that letter. An item's letter is the first letter of
// its getName() text (or of toString() when it has none), "#" when that is not A-Z.
package com.superrecycleview.superlibrary.sidebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SuperSideBar extends View {

    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<?> sourceDatas = new ArrayList<>();
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private int pressedIndex = -1;

    public SuperSideBar(Context context) {
        this(context, null);
    }

    public SuperSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        buildIndexes();
    }

    /** The index letter of a list item. */
    public static String indexTag(Object item) {
        String text = null;
        if (item != null) {
            try {
                Method getName = item.getClass().getMethod("getName");
                Object name = getName.invoke(item);
                text = name == null ? null : name.toString();
            } catch (ReflectiveOperationException e) {
                text = item.toString();
            }
        }
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(text.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public SuperSideBar setmPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    public SuperSideBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        buildIndexes();
        return this;
    }

    public SuperSideBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public SuperSideBar setSourceDatas(List<?> datas) {
        this.sourceDatas = datas == null ? new ArrayList<>() : datas;
        buildIndexes();
        return this;
    }

    private void buildIndexes() {
        indexes.clear();
        for (int i = 0; i < ALL.length(); i++) {
            String letter = String.valueOf(ALL.charAt(i));
            if (!needRealIndex || positionOf(letter) >= 0) {
                indexes.add(letter);
            }
        }
        requestLayout();
    }

    /** Wrapped, one column as wide as its widest letter and a letter's margin each side, as tall as its letters. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String letter : indexes) {
            widest = Math.max(widest, paint.measureText(letter));
        }
        int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(widest + 2 * paint.getTextSize());
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(indexes.size() * paint.getFontSpacing());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int positionOf(String letter) {
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(indexTag(sourceDatas.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == pressedIndex ? Color.BLACK : Color.GRAY);
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    String letter = indexes.get(index);
                    if (pressedShowTextView != null) {
                        pressedShowTextView.setVisibility(VISIBLE);
                        pressedShowTextView.setText(letter);
                    }
                    int position = positionOf(letter);
                    if (layoutManager != null && position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    invalidate();
                }
                return true;
            default:
                pressedIndex = -1;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }
}
