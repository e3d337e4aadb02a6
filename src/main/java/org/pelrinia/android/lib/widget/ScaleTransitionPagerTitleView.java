/*
 * Scales a pager tab title linearly with the swipe progress the indicator reports, on top of what
 * the superclass does. On enter it grows from MIN_SCALE to full size, and on leave it shrinks from
 * full size back to MIN_SCALE.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** A tab title that grows to full size as its page comes in and shrinks (to 75%) as it leaves. */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // leavePercent 1 gives 1 - 0.25 = 0.75, back at MIN_SCALE.
        float scale = 1 - (1 - MIN_SCALE) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
