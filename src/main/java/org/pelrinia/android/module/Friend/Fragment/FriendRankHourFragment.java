/*
 * Shows five ranking lists as pages of a ViewPager, with a scrollable MagicIndicator tab strip
 * above them. initData builds one FriendDayListFragment per title, each given a "type" argument
 * from 1 to 5 in the same order as titles, and then calls initView. initView wires a
 * CommonNavigator whose adapter reads mDataList for tab text and tab count, attaches a pager
 * adapter over the fragments list, and binds the indicator and the pager so swipes and tab taps
 * stay in step. The fragments list, titles and mDataList must keep the same length and order,
 * because a tab index, a page index and a title index are used as the same number.
 */
package org.pelrinia.android.module.Friend.Fragment;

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

public class FriendRankHourFragment extends XFragment {
    @BindView(R.id.friend_rank_tabLayout)
    MagicIndicator friendRankTabLayout;
    @BindView(R.id.friend_rank_viewpager)
    ViewPager friendRankViewpager;

    /**
     * Filled only by initData. The pager adapter reads it by position, so it must be populated
     * before initView sets the adapter.
     */
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    /**
     * Tab and page titles. The title at index i labels the fragment at index i of fragments.
     */
    private String[] titles = {"日榜", "周榜", "月榜", "季榜", "年榜"};
    /**
     * This is a fixed-size list view backed by titles, so a write through either one shows in
     * both, and adding or removing elements throws.
     */
    private List<String> mDataList = Arrays.asList(titles);

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();

        // Each page gets its own instance. The "type" argument (1 for the first title, up to 5 for
        // the last) is the only thing that tells the five instances apart.
        FriendDayListFragment friendDayListFragment = new FriendDayListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        friendDayListFragment.setArguments(bundle1);

        FriendDayListFragment friendDayListFragment2 = new FriendDayListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        friendDayListFragment2.setArguments(bundle2);

        FriendDayListFragment friendDayListFragment3 = new FriendDayListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        friendDayListFragment3.setArguments(bundle3);

        FriendDayListFragment friendDayListFragment4 = new FriendDayListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        friendDayListFragment4.setArguments(bundle4);

        FriendDayListFragment friendDayListFragment5 = new FriendDayListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 5);
        friendDayListFragment5.setArguments(bundle5);

        fragments.add(friendDayListFragment);
        fragments.add(friendDayListFragment2);
        fragments.add(friendDayListFragment3);
        fragments.add(friendDayListFragment4);
        fragments.add(friendDayListFragment5);

        // Must run after the list is filled, because initView hands fragments to the pager
        // adapter.
        initView();
    }

    public void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs are not stretched to split the navigator width evenly.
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
                clipPagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(),R.color.tv_color_99));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context,15f));
                // Tapping a tab moves the pager, and ViewPagerHelper.bind carries that page change
                // back to the indicator.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendRankViewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_28);
                float lineHeight = UIUtil.dip2px(context, 1);
                // The rounded bar spans the navigator height minus one line height at the top and
                // one at the bottom, and is offset by that same line height. For example, if dp_28
                // resolves to 56px and 1dp to 2px, the bar is 52px tall with a 2px offset.
                indicator.setLineHeight(navigatorHeight - 2 * lineHeight);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(lineHeight);
                indicator.setColors(GetResourcesUitils.getColor(getActivity(),R.color.main_color));
                return indicator;
            }
        });

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        friendRankViewpager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive once it is created, so switching
        // tabs does not rebuild the lists.
        friendRankViewpager.setOffscreenPageLimit(5);//设置缓存页数
        friendRankTabLayout.setNavigator(commonNavigator);
        // Done after setNavigator, so the indicator follows pager scrolls and selections from then
        // on.
        ViewPagerHelper.bind(friendRankTabLayout, friendRankViewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_rank_hour;
    }

    @Override
    public Object newP() {
        // There is no presenter because this screen only hosts the child list pages.
        return null;
    }

    /**
     * Reads the outer fragments list and titles array directly, so both must be ready before it is
     * attached. It has no bounds checks of its own.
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
