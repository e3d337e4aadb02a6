// Stand-in for the wheel kit's WheelView (jsc.kit.wheel, not served by any reachable registry): a
// vertical wheel of items; dragging moves the selection, and the selected item sits in the
// middle in a darker, larger text. Written from the app's callers.
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private IWheel[] items = new IWheel[0];
    private int selectedIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float itemHeight() {
        return 36 * getResources().getDisplayMetrics().density;
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        selectedIndex = Math.min(selectedIndex, Math.max(0, this.items.length - 1));
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.length - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float center = getHeight() / 2f;
        float ih = itemHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - ih / 2f, getWidth(), center - ih / 2f, paint);
        canvas.drawLine(0, center + ih / 2f, getWidth(), center + ih / 2f, paint);
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int i = selectedIndex + offset;
            if (i < 0 || i >= items.length) {
                continue;
            }
            boolean selected = offset == 0;
            paint.setColor(selected ? Color.rgb(31, 31, 31) : Color.rgb(173, 173, 173));
            paint.setTextSize((selected ? 18 : 15) * density);
            float y = center + offset * ih - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(items[i].getShowText(), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    lastY -= steps * itemHeight();
                    setSelectedIndex(selectedIndex + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
