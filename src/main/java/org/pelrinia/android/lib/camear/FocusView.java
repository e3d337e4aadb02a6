/*
 * Draws a square outline centred on a given point and erases it one second later. beginFocus
 * stores the point, redraws, and queues the hide runnable on the view's message queue. onDraw
 * draws only while x is not negative, and hide sets x back to -1, which means there is no frame to
 * draw.
 */
package org.pelrinia.android.lib.camear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame that CameraPreview shows around the point the user tapped to focus; it hides again
 * after a second.
 */
public class FocusView extends View {
    /**
     * Half the side of the square, so the frame is 120 px wide; a tap at (200, 300) draws from
     * (140, 240) to (260, 360).
     */
    private static final float HALF = 60f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no frame, and only x is tested, so y keeps its old value while hidden.
     */
    private float x = -1, y = -1;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            x = -1;
            invalidate();
        }
    };

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.parseColor("#FFE60F"));
    }

    public void beginFocus(float x, float y) {
        this.x = x;
        this.y = y;
        invalidate();
        // Dropping the pending hide first means a second tap within the second restarts the full
        // delay, so the new frame is not hidden early.
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x >= 0) {
            canvas.drawRect(x - HALF, y - HALF, x + HALF, y + HALF, paint);
        }
    }
}
