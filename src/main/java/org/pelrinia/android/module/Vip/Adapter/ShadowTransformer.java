package org.pelrinia.android.module.Vip.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Card pager transformer: the card in the middle at full size, its neighbours smaller and
 * lowered as they move away. BuyVipFragment keeps a field of this type.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1f - Math.min(Math.abs(position), 1f) * 0.1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(scale * 8f);
    }
}
