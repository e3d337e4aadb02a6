/*
 * Hosts a ranking screen with one tab: a ViewPager holding a single FriendDayListFragment, under a
 * MagicIndicator tab bar drawn by a CommonNavigator. initData builds the page list, the
 * navigator's title and indicator views, and the pager adapter, then binds the indicator to the
 * pager so swipes and tab clicks stay in step. The titles array feeds both the tab strip, through
 * mDataList, and the pager's page titles, so it must keep the same length as the fragments list.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

public class FriendRankDayFragment extends XFragment {


    @BindView(R.id.friend_rank_day_tabLayout)
    MagicIndicator friendRankDayTabLayout;
    @BindView(R.id.friend_rank_day_viewpager)
    ViewPager friendRankDayViewPager;
    private String[] titles = new String[]{"连续学习天数排行榜"};
    private List<Fragment> fragments;
    /**
     * Fixed-size list view over titles; the navigator adapter reads its size as the tab count.
     */
    private List<String> mDataList = Arrays.asList(titles);

    private PersonalCenterPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_rank_day;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initView();

    }

    private void initView() {
        // Rebuilds the page list from scratch on each call; the one child list fragment receives
        // "type" = 6 in its argument bundle.
        fragments = new ArrayList<>();

        FriendDayListFragment personalNoteFragmentDay = new FriendDayListFragment();
        Bundle personalBundle = new Bundle();
        personalBundle.putInt("type", 6);
        personalNoteFragmentDay.setArguments(personalBundle);
        fragments.add(personalNoteFragmentDay);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode off lets each tab keep its own width instead of sharing the bar equally.
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list so the navigator shows no tabs instead of failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                // The clip color is drawn where the indicator covers the title, so the selected
                // title reads black over the pill while the rest stay gray.
                simplePagerTitleView.setClipColor(Color.BLACK);
                simplePagerTitleView.setTextSize(DensityUtil.sp2px(context, 15));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title switches the pager to its own
                        // page.
                        friendRankDayViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                float mLineHeight = context.getResources().getDimension(R.dimen.dp_28);
                float mYOffset = UIUtil.dip2px(context, 1);

                // The pill fills the dimension's height minus the offset on both sides, which
                // keeps it centred: if the dimension resolves to 56px and the offset to 2px, the
                // line is 52px tall with 2px above and below.
                indicator.setLineHeight(mLineHeight - 2 * mYOffset);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_12_5));
                indicator.setYOffset(mYOffset);

                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        friendRankDayViewPager.setAdapter(adapter);
        friendRankDayViewPager.setOffscreenPageLimit(5);
        friendRankDayTabLayout.setNavigator(commonNavigator);
        // Binding comes last, after both the pager adapter and the navigator are set, and relays
        // pager scroll and selection to the indicator.
        ViewPagerHelper.bind(friendRankDayTabLayout, friendRankDayViewPager);
    }

    @Override
    public Object newP() {
        return null;
    }


    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
        public PersonalCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from the fragments list built in initView, so the same instances are
            // returned rather than new ones.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position, so titles must have at least as many entries as fragments.
            return titles[position];
        }
    }


}
