// Stand-in for MagicIndicator's WrapPagerIndicator: a filled rounded box behind the selected
// title's text that slides to the next title as the pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int fillColor;
    private int verticalPadding;
    private int horizontalPadding;
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WrapPagerIndicator(Context context) {
        super(context);
        verticalPadding = UIUtil.dip2px(context, 6);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        // Positions outside the list are clamped to the first or last title here, while
        // MagicIndicator extrapolates imitative position data beyond the ends.
        int i = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(i + 1, positions.size() - 1);
        PositionData a = positions.get(i);
        PositionData b = positions.get(next);
        rect.left = a.mContentLeft - horizontalPadding + (b.mContentLeft - a.mContentLeft) * offset;
        rect.right = a.mContentRight + horizontalPadding + (b.mContentRight - a.mContentRight) * offset;
        rect.top = a.mContentTop - verticalPadding + (b.mContentTop - a.mContentTop) * offset;
        rect.bottom = a.mContentBottom + verticalPadding + (b.mContentBottom - a.mContentBottom) * offset;
        float r = rect.height() / 2f;
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = new ArrayList<>(dataList);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
