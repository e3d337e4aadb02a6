/*
 * Draws one sticker bitmap through a Matrix that holds its position; a drag adds translations to
 * it, and bounds() maps the bitmap's rectangle through it for the frame and for hit tests. Taps
 * never change editMode here; they only report requested modes to the listener, and the owner must
 * call setStickEditMode. init must run first.
 */
package org.pelrinia.android.lib.PhotoEdit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker on a photo in the editor: a bitmap that the user drags with one finger. In edit mode
 * it has a frame and a delete corner (top left); tapping the corner asks the listener to delete it
 * (mode 1), tapping a sticker that is not in edit mode asks to put it in edit mode (mode 2).
 */
public class HSuperImageView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_DELETE = 1;
    public static final int MODE_EDIT = 2;

    /**
     * Caller-chosen id, returned by getStickerId so the owner can tell stickers apart in
     * callbacks.
     */
    private final int id;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean editMode;
    private OnStickerListener listener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * lastX/lastY hold the previous point for move deltas; downX/downY keep where the gesture
     * began, for tap detection.
     */
    private float lastX, lastY, downX, downY;

    public interface OnStickerListener {
        void onStickerModeChanged(int curMode, int destMode, HSuperImageView currentStick);
    }

    public HSuperImageView(Context context, int id) {
        super(context);
        this.id = id;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public int getStickerId() {
        return id;
    }

    /** The sticker's picture, placed at the top left quarter of the photo. */
    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Example: a 200x100 bitmap starts with its top left corner at (100, 50) in view
        // coordinates.
        matrix.setTranslate(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        invalidate();
    }

    public void setStickEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public boolean isStickEditMode() {
        return editMode;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    private RectF bounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private float cornerRadius() {
        // The radius is 12 dp in pixels, so 24 px on a density-2 screen, used for both drawing and
        // hit testing.
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (editMode) {
            RectF rect = bounds();
            canvas.drawRect(rect, framePaint);
            canvas.drawCircle(rect.left, rect.top, cornerRadius(), deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF rect = bounds();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float r = cornerRadius();
                // The delete corner is tested before the body, over a square of side 2r around it,
                // so a touch just outside the bitmap's corner still counts.
                if (editMode && Math.abs(x - rect.left) <= r && Math.abs(y - rect.top) <= r) {
                    if (listener != null) {
                        listener.onStickerModeChanged(MODE_EDIT, MODE_DELETE, this);
                    }
                    return true;
                }
                // Returning false passes touches outside the sticker to views beneath, and this
                // view gets no MOVE or UP for that gesture.
                if (!rect.contains(x, y)) {
                    return false;
                }
                lastX = downX = x;
                lastY = downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move shifts the matrix by the step since the last event, so the sticker
                // follows the finger.
                matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 10 px of the down point on both axes; in edit mode, taps
                // report nothing.
                if (!editMode && Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10 && listener != null) {
                    listener.onStickerModeChanged(MODE_NONE, MODE_EDIT, this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
