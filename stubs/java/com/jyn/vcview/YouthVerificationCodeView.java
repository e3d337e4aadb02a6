// Stand-in for the verification-code view (com.jyn.vcview, not served by any reachable
// registry): a number field drawn as one box per digit. Written from the app's callers.
package com.jyn.vcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class YouthVerificationCodeView extends AppCompatEditText {
    private static final int LENGTH = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public YouthVerificationCodeView(Context context) {
        this(context, null);
    }

    public YouthVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    /** The digits typed so far. */
    public String getResult() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float cell = getWidth() / (float) LENGTH;
        float size = Math.min(cell - 8 * d, getHeight() - 4 * d);
        String text = getResult();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getTextSize());
        for (int i = 0; i < LENGTH; i++) {
            float cx = cell * i + cell / 2f;
            box.set(cx - size / 2f, (getHeight() - size) / 2f, cx + size / 2f, (getHeight() + size) / 2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(d);
            paint.setColor(i == text.length() && isFocused() ? Color.rgb(255, 170, 0) : Color.GRAY);
            canvas.drawRoundRect(box, 4 * d, 4 * d, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getCurrentTextColor());
                canvas.drawText(text.substring(i, i + 1), cx, box.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
    }
}
