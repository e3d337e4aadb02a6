// Stand-in for com.superrecycleview.superlibrary.utils.SuperDivider (SuperRecyclerView library,
// not served by any reachable registry). An ItemDecoration that draws a one-pixel line under each
// row, skipping the first startSkipCount and the last endSkipCount rows.
package com.superrecycleview.superlibrary.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int startSkipCount;
    private int endSkipCount;

    private SuperDivider() {
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
    }

    public static SuperDivider newBitmapDivider() {
        return new SuperDivider();
    }

    public SuperDivider setStartSkipCount(int startSkipCount) {
        this.startSkipCount = startSkipCount;
        return this;
    }

    public SuperDivider setEndSkipCount(int endSkipCount) {
        this.endSkipCount = endSkipCount;
        return this;
    }

    private boolean drawn(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return position >= startSkipCount && position < count - endSkipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, drawn(parent, view) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (drawn(parent, child)) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            }
        }
    }
}
