/*
 * Shows a two-tab ranking screen in which each tab is a fragment hosted in a ViewPager, with a
 * MagicIndicator strip as the tab bar. initView builds both fragments, then configures the
 * indicator's title and underline views, and then attaches a FragmentPagerAdapter that serves
 * those fragments. The same position index links all three pieces: fragments.get(i), titles[i] and
 * the i-th tab title view. ViewPagerHelper.bind keeps the strip and the pager in step in both
 * directions.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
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
import org.pelrinia.android.module.Friend.Fragment.FriendRankDayFragment;
import org.pelrinia.android.module.Friend.Fragment.FriendRankHourFragment;
import org.melrodor.mvp.router.Router;

public class FriendRankListActivity extends XActivity {

    @BindView(R.id.friend_rank_tablayout)
    MagicIndicator friendRankTabLayout;
    @BindView(R.id.friend_rank_viewpager)
    ViewPager friendRankViewPager;
    private PersonalCenterPagerAdapter adapter;
    /**
     * Pager positions follow insertion order, so the day fragment is position 0 and the hour
     * fragment is position 1, which must match the order of titles.
     */
    private List<Fragment> fragments;
    private FriendRankDayFragment friendRankDayFragment;
    private FriendRankHourFragment friendRankHourFragment;

    /**
     * Supplies the text for the tab strip (through mDataList) and for getPageTitle, so its length
     * and order must match fragments.
     */
    private String[] titles = new String[]{"毅力榜", "学霸榜"};
    /**
     * Arrays.asList returns a fixed-size list view backed by titles, so both names read the same
     * two strings.
     */
    private List<String> mDataList = Arrays.asList(titles);

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendRankListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The fragments list must be filled before the pager adapter is attached, because the
        // adapter's getItem and getCount read it directly.
        fragments = new ArrayList<>();
        friendRankDayFragment = new FriendRankDayFragment();
        friendRankHourFragment = new FriendRankHourFragment();
        fragments.add(friendRankDayFragment);
        fragments.add(friendRankHourFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its own width instead of the strip dividing its
        // width equally among the tabs.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs rather than an exception; here mDataList is
                // always set, so the count is 2.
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

                // Tapping tab index i only moves the pager to page i; the selected colour and the
                // underline then update through the binding made at the end of initView.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendRankViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the underline is drawn at the fixed 20dp width set below, not at
                // the width of the title text.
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

        friendRankTabLayout.setNavigator(commonNavigator);

        // The adapter is given the activity's own fragment manager, so the pager owns the two
        // fragment instances created above.
        adapter = new PersonalCenterPagerAdapter(getSupportFragmentManager());
        friendRankViewPager.setAdapter(adapter);
        // A limit of 2 keeps every page of this two-page pager alive, so switching tabs never
        // destroys and recreates either fragment.
        friendRankViewPager.setOffscreenPageLimit(2);
        // This is called last, once both the navigator and the pager adapter exist, so scroll and
        // page-selection events from the pager drive the indicator.
        ViewPagerHelper.bind(friendRankTabLayout, friendRankViewPager);
    }

    @OnClick(R.id.friend_rank_back_rl)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_rank_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * This is an inner (non-static) class so that it can read the activity's fragments and titles
     * fields.
     */
    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {

        public PersonalCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check; a position of 2 or more would throw, but getCount limits
            // positions to 0 and 1.
            return titles[position];
        }
    }
}
