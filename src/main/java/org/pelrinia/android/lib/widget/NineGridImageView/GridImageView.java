/*
 * An image view that always centre-crops. After isGif(true), it paints a small translucent-black
 * rounded label with bold white "GIF" text over the image's lower right corner. The label's size
 * follows its text size, which is 10sp at the device's font scale.
 */
package org.pelrinia.android.lib.widget.NineGridImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One cell of a NineGridImageView: a centre-cropped image, marked "GIF" in its corner when it is
 * an animated picture.
 */
public class GridImageView extends AppCompatImageView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF labelRect = new RectF();
    private boolean gif;

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        labelPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        // scaledDensity includes the user's font size setting, so the label grows with it.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setFakeBoldText(true);
    }

    public void isGif(boolean gif) {
        this.gif = gif;
        // Redraws so the label appears or disappears without waiting for the image to change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the label sits on top of it.
        super.onDraw(canvas);
        if (gif) {
            // Padding is a third of the text size. For example, 30px text gives pad 10, so the
            // label is the text width plus 20px wide, 50px tall, and 10px in from the right and
            // bottom edges.
            float pad = textPaint.getTextSize() / 3;
            float tw = textPaint.measureText("GIF");
            labelRect.set(getWidth() - tw - 3 * pad, getHeight() - textPaint.getTextSize() - 3 * pad,
                    getWidth() - pad, getHeight() - pad);
            canvas.drawRoundRect(labelRect, pad, pad, labelPaint);
            // The baseline is raised by pad and half the descent so that descenders stay inside
            // the label.
            canvas.drawText("GIF", labelRect.left + pad, labelRect.bottom - pad - textPaint.descent() / 2, textPaint);
        }
    }
}
