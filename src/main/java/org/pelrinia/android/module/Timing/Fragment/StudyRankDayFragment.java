/*
 * Builds the perseverance tab of the study rank screen: initData finds the indicator and pager,
 * creates one StudyRankListragment with type 6 in its arguments, and then initView wires a
 * CommonNavigator and a FragmentPagerAdapter to that single page and binds them together. The
 * navigator counts titles from mDataList while the pager counts fragments, so a page added to one
 * must be added to the other.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;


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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;

/**
 * The perseverance tab of StudyRankActivity: one rank list of continuous study days (type 6)
 * under a single-tab indicator, laid out like StudyRankHourFragment.
 */
public class StudyRankDayFragment extends XFragment {

    MagicIndicator studyRankDayTablayout;
    ViewPager studyRankDayViewpager;
    private String[] titles = new String[]{"连续学习天数排行榜"};
    /**
     * Arrays.asList gives a fixed-size list backed by titles, so the navigator's labels and the
     * pager's page titles come from one array.
     */
    private List<String> mDataList = Arrays.asList(titles);

    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_rank_day;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        studyRankDayTablayout = getView().findViewById(R.id.study_rank_day_tablayout);
        studyRankDayViewpager = getView().findViewById(R.id.study_rank_day_viewpager);
        fragments = new ArrayList<>();
        StudyRankListragment continuousFragment = new StudyRankListragment();
        // The child fragment gets type 6 through its arguments bundle, set before it is handed to
        // the pager.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        continuousFragment.setArguments(bundle);
        fragments.add(continuousFragment);
        // initView runs last because it reads both the views found above and the filled fragments
        // list.
        initView();
    }

    @Override
    public Object newP() {
        return null;
    }

    public void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                // The title is drawn grey and the part covered by the indicator is redrawn in
                // opaque black.
                clipPagerTitleView.setClipColor(0xFF000000);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context, 15));
                // The captured index selects the page, so tab i always opens fragment i.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        studyRankDayViewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float strokeWidth = context.getResources().getDimension(R.dimen.dp_28);
                float lineMargin = UIUtil.dip2px(context, 1);
                // The pill is 1 dp shorter than the dp_28 height at top and bottom and lifted 1 dp
                // by the Y offset; if dp_28 resolves to 56 px and 1 dp to 2 px, the line is 56 - 4
                // = 52 px tall.
                indicator.setLineHeight(strokeWidth - 2 * lineMargin);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(lineMargin);
                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return indicator;
            }
        });
        // Fragments nested in this fragment must come from getChildFragmentManager so they live
        // and are restored with it.
        studyRankDayViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes titles by position, so each fragment needs a title at the same index or
                // this throws ArrayIndexOutOfBoundsException.
                return titles[position];
            }
        });
        studyRankDayTablayout.setNavigator(commonNavigator);
        // Binding after setNavigator lets page scrolls and selections move the indicator.
        ViewPagerHelper.bind(studyRankDayTablayout, studyRankDayViewpager);
    }
}
