/*
 * Shows a single-tab ranking screen for a crowd. It reads the crowd id from its arguments, builds
 * one CrowdRankListFragment with type 6 and that id, and shows it in a ViewPager whose tab strip
 * is a MagicIndicator. Tab titles come from titles through mDataList and pages come from
 * fragments, both indexed by the same position, so the two must keep the same length and order.
 * The layout fields must be bound before initData runs, since initView uses them directly.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
 * 连续学习天数排行
 */
public class CrowdRankDayFragment extends XFragment {
    @BindView(R.id.friend_rank_day_tabLayout)
    MagicIndicator friendRankDayTabLayout;
    @BindView(R.id.friend_rank_day_viewpager)
    ViewPager friendRankDayViewPager;
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    /**
     * One entry per page; getPageTitle indexes this array by the pager position.
     */
    private String[] titles = {"连续学习天数排行榜"};
    /**
     * Arrays.asList gives a fixed-size view backed by titles, so the tab strip and the pager
     * titles read the same strings.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private String crowd_id;

    @Override
    public void initData(Bundle bundle) {
        // Needs an arguments bundle, because without one getArguments() returns null and this line
        // throws. A missing key yields null, which is passed on to the child page unchanged.
        crowd_id = getArguments().getString("crowd_id");
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        CrowdRankListFragment crowdRankListFragment1 = new CrowdRankListFragment();
        Bundle bundle1 = new Bundle();
        // Type 6 is the value this screen passes; the hour screen passes 1 to 5, so the values
        // stay distinct between the two screens.
        bundle1.putInt("type", 6);//连续学习天数排行榜
        bundle1.putString("crowd_id", crowd_id);
        crowdRankListFragment1.setArguments(bundle1);

        fragments.add(crowdRankListFragment1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width and the strip can scroll instead of
        // dividing its width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is drawn grey and redrawn in black where the indicator covers it.
                // Tapping it moves the pager to that index.
                ClipPagerTitleView colorTransitionPagerTitleView = new ClipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                colorTransitionPagerTitleView.setClipColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(DensityUtil.sp2px(context, 15));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendRankDayViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator fills the navigator height less one border on each side. For
                // example, if dp_28 is 56 px and 1 dp is 2 px, lineHeight is 56 - 2*2 = 52 px,
                // drawn 2 px above the bottom edge.
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_28);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_12_5));
                indicator.setYOffset(borderWidth);
                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return indicator;
            }
        });
        // The child fragment manager ties the page fragment to this fragment's lifecycle.
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        friendRankDayViewPager.setAdapter(adapter);
        // A limit of 5 keeps up to five pages on each side alive; with a single page it changes
        // nothing.
        friendRankDayViewPager.setOffscreenPageLimit(5);
        friendRankDayTabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(friendRankDayTabLayout, friendRankDayViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_rank_day;
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Serves pages straight from the fragments list, so position must stay below fragments.size(),
     * and titles must be at least as long for getPageTitle.
     */
    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
        public PersonalCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return titles[position];
        }
    }
}
