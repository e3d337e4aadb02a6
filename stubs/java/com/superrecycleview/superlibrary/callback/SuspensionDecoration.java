// Stand-in for com.superrecycleview.superlibrary.callback.SuspensionDecoration (SuperRecyclerView
// library, not served by any reachable registry). An ItemDecoration that puts a title bar with the
// index letter (SuperSideBar.indexTag) above the first item of each letter, and keeps the current
// letter's bar pinned at the top of the list.
package com.superrecycleview.superlibrary.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemOffsets leaves titleHeight of room above each item whose tag differs from the one before
 * it, onDraw paints the bar in that room, and onDrawOver paints the first visible child's bar
 * again at the list's top. Tags come from the data list by adapter position, so a position outside
 * the list, such as NO_POSITION (-1), gets no bar.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int padding;
    private List<?> datas;

    public SuspensionDecoration(Context context, List<?> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (16 * density);
        background.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        text.setColor(Color.rgb(0x66, 0x66, 0x66));
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setDatas(List<?> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        return this;
    }

    private String tagAt(int position) {
        return position >= 0 && position < datas.size() ? SuperSideBar.indexTag(datas.get(position)) : null;
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                drawTitle(c, parent, child.getTop() - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The pinned bar is pushed up by the next group's bar.
        if (!tag.equals(tagAt(position + 1)) && first.getBottom() < titleHeight + top) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight,
                background);
        float baseline = top + titleHeight / 2f - (text.descent() + text.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + padding, baseline, text);
    }
}
