/*
 * Shows two ranking pages in a ViewPager under a title strip. initView creates the two fragments
 * and builds a CommonNavigator whose adapter makes one bold title per entry in mDataList and a
 * rounded underline indicator. ViewPagerHelper then links the strip and the pager, so swipes move
 * the indicator and title taps switch pages. The pager adapter hands out the prebuilt fragments,
 * so the fragment order must match the title order. The screen has no presenter, and tapping the
 * back container closes it.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Timing.Fragment.StudyRankDayFragment;
import org.pelrinia.android.module.Timing.Fragment.StudyRankHourFragment;
import org.melrodor.mvp.router.Router;

/**
 * 学霸TOP
 */

public class StudyRankActivity extends XActivity {
    @BindView(R.id.study_rank_main_back)
    ImageView studyRankMainBack;
    @BindView(R.id.study_rank_main_tablayout)
    MagicIndicator studyRankMainTablayout;
    @BindView(R.id.study_rank_main_viewpager)
    ViewPager studyRankMainViewpager;

    /**
     * Tab labels: index 0 labels the first fragment added in initView and index 1 the second.
     */
    private String[] titles = {"毅力榜", "学霸榜"};
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    /**
     * Arrays.asList gives a fixed-size list view over titles, so the strip and getPageTitle show
     * the same two labels.
     */
    private List<String> mDataList = Arrays.asList(titles);


    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(StudyRankActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // The order of adding fixes the page order: StudyRankDayFragment is page 0 and
        // StudyRankHourFragment is page 1.
        fragments = new ArrayList<>();
        fragments.add(new StudyRankDayFragment());
        fragments.add(new StudyRankHourFragment());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its own width instead of being stretched to share
        // the strip evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(context, R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured separately for each title, so each title
                        // switches the pager to its own page.
                        studyRankMainViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(GetResourcesUitils.getColor(context, R.color.main_color));
                return indicator;
            }
        });

        studyRankMainTablayout.setNavigator(commonNavigator);
        adapter = new PersonalCenterPagerAdapter(getSupportFragmentManager());
        studyRankMainViewpager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // switches between them.
        studyRankMainViewpager.setOffscreenPageLimit(2);
        // Forwards the pager's scroll and selection events to the strip, so the indicator follows
        // swipes as well as taps.
        ViewPagerHelper.bind(studyRankMainTablayout, studyRankMainViewpager);
    }


    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
        public PersonalCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from fragments; this adapter never creates fragments
            // itself, and a position past the list size throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_rank;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated view fields and the back-click handler to this activity's views
        // after the base setup has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public Object newP() {
        // No presenter is used; nothing in this screen calls getP.
        return null;
    }

    @OnClick(R.id.study_rank_main_back_rl)
    public void onViewClicked() {
        finish();
    }
}
