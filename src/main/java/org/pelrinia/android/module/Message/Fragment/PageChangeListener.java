/*
 * Shows the create/join entry only while the study-group page, index 2, is selected, and puts a
 * new CreateCrowdClickListener on it each time. Other pages hide it with INVISIBLE, which keeps
 * its layout space, and remove its listener so hidden taps do nothing.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
        final FishbubbleFragment fragment;
        PageChangeListener(FishbubbleFragment fargment) {
            this.fragment = fargment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //只有学习群页显示创建/加入群入口
            if (position == 2) {
                fragment.createCrowdLay.setVisibility(View.VISIBLE);
                fragment.createCrowdLay.setOnClickListener(new CreateCrowdClickListener(this));
            } else {
                fragment.createCrowdLay.setVisibility(View.INVISIBLE);
                fragment.createCrowdLay.setOnClickListener(null);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
