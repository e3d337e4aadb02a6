// Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble, not served by any reachable
// registry): a frame drawn as a rounded bubble with a small triangle (the "look") on one side.
// Written from the app's callers.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    /** The side the look points out of. */
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private Look look = Look.BOTTOM;
    private int lookPosition = -1;
    private int lookWidth;
    private int lookLength;
    private int bubbleColor = Color.WHITE;
    private int bubbleRadius;
    private int bubblePadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float d = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (13 * d);
        lookLength = (int) (12 * d);
        bubbleRadius = (int) (8 * d);
        bubblePadding = (int) (8 * d);
        applyPadding();
    }

    private void applyPadding() {
        int p = bubblePadding;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    /**
     * Only the filled shape is drawn. HappyBubble's BubbleLayout can also draw a shadow around the
     * bubble (setShadowColor, setShadowRadius), and this stub has no such setters.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean vertical = look == Look.TOP || look == Look.BOTTOM;
        float span = vertical ? body.width() : body.height();
        float at = lookPosition < 0 ? span / 2f : Math.min(Math.max(lookPosition + lookWidth / 2f, lookWidth / 2f), span - lookWidth / 2f);
        Path tip = new Path();
        switch (look) {
            case TOP:
                tip.moveTo(body.left + at - lookWidth / 2f, body.top);
                tip.lineTo(body.left + at, 0);
                tip.lineTo(body.left + at + lookWidth / 2f, body.top);
                break;
            case BOTTOM:
                tip.moveTo(body.left + at - lookWidth / 2f, body.bottom);
                tip.lineTo(body.left + at, h);
                tip.lineTo(body.left + at + lookWidth / 2f, body.bottom);
                break;
            case LEFT:
                tip.moveTo(body.left, body.top + at - lookWidth / 2f);
                tip.lineTo(0, body.top + at);
                tip.lineTo(body.left, body.top + at + lookWidth / 2f);
                break;
            default:
                tip.moveTo(body.right, body.top + at - lookWidth / 2f);
                tip.lineTo(w, body.top + at);
                tip.lineTo(body.right, body.top + at + lookWidth / 2f);
                break;
        }
        tip.close();
        path.addPath(tip);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public void setLook(Look look) {
        this.look = look;
        applyPadding();
    }

    /** Offset in pixels of the look along its side; a negative value centres it. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        applyPadding();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setBubblePadding(int bubblePadding) {
        this.bubblePadding = bubblePadding;
        applyPadding();
    }
}
