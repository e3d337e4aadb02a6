package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the drawable (could also get the bitmap behind the drawable and
        // getWidth/getHeight)
        Drawable d = getDrawable();

        // Width comes from the spec and height keeps the drawable's aspect ratio, rounded up. A
        // 200x100 drawable at width 300 gives 150, and a 3:1 drawable at width 100 gives
        // ceil(33.3) = 34.
        if (d != null) {
            // Get the width of the view
            int w = View.MeasureSpec.getSize(widthMeasureSpec);

            // Calculate the scaled height of the drawable based on its width
            int h = (int) Math.ceil((float) w * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
