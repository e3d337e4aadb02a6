package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The app's x-axis renderer for its line charts: labels are drawn in the given text colour, and a
 * label holding line breaks is drawn as several lines, one under the other.
 */
public class CustomXAxisRenderer extends XAxisRenderer {
    private final int textColor;

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int textColor) {
        super(viewPortHandler, xAxis, trans);
        this.textColor = textColor;
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        paint.setColor(textColor);
        float lineHeight = paint.descent() - paint.ascent();
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            c.drawText(lines[i], x, y + i * lineHeight, paint);
        }
    }
}
