/*
 * Shows a two-tab pager for creating a study crowd: the "好友群" tab holds FriendsCrowdFragment and
 * the "自定义" tab holds FansCrowdFragment. Tab labels, page titles and pages all follow one order,
 * so index i joins label i to fragment i. initData sets up the toolbar, then the fragments, the
 * pager adapter and a MagicIndicator navigator bound to the pager, so swipes and tab taps stay in
 * step. The screen has no presenter. Activity results are forwarded to the attached
 * FansCrowdFragment.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ViewPager;
import org.pelrinia.android.module.Crowd.Fragment.FansCrowdFragment;
import org.pelrinia.android.module.Crowd.Fragment.FriendsCrowdFragment;
import org.melrodor.mvp.router.Router;

public class CreateStudyCrowdActivity extends XActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.create_crowd_tabLayout)
    MagicIndicator createCrowdTabLayout;
    @BindView(R.id.create_crowd_viewPager)
    ViewPager createCrowdViewPager;

    private FriendsCrowdFragment friendsCrowdFragment;
    private FansCrowdFragment fansCrowdFragment;
    private List<Fragment> fragments;
    /**
     * mDataList is a fixed-size list view backed by titles, so the indicator labels and the
     * adapter's page titles come from the same array.
     */
    private String[] titles = new String[]{"好友群", "自定义"};
    private List<String> mDataList = Arrays.asList(titles);

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(CreateStudyCrowdActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<Fragment>();
        friendsCrowdFragment = new FriendsCrowdFragment();
        fragments.add(friendsCrowdFragment);
        fansCrowdFragment = new FansCrowdFragment();
        fragments.add(fansCrowdFragment);

        StudyCrowdPager mMainPager = new StudyCrowdPager(getSupportFragmentManager());
        // With only two pages, this keeps both pages' views alive while the other is on screen.
        createCrowdViewPager.setOffscreenPageLimit(2);
        createCrowdViewPager.setAdapter(mMainPager);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                // ClipPagerTitleView draws the label in the grey colour and repaints the part
                // covered by the selection in black as the pager scrolls.
                titleView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_99));
                titleView.setClipColor(Color.BLACK);
                titleView.setTextSize(DensityUtil.sp2px(context, 14));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so a tap jumps the pager straight to that
                        // tab's page.
                        createCrowdViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line fills the tab height minus 1dp above and below. For example, if dp_29
                // resolves to 58 px and 1dp is 2 px, the line is 58 - 4 = 54 px tall and drawn 2
                // px from the edge.
                float bottom = context.getResources().getDimension(R.dimen.dp_29);
                float top = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(bottom - (top * 2));
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(top);
                indicator.setColors(GetResourcesUitils.getColor(context, R.color.main_color));
                return indicator;
            }
        });

        createCrowdTabLayout.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection events to the indicator so the line and
        // clipped text follow swipes.
        ViewPagerHelper.bind(createCrowdTabLayout, createCrowdViewPager);
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("创建学习群");
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called. The home button
        // enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Pages come from the outer fragments list and titles from titles, so both arrays must keep
     * the same length and order.
     */
    class StudyCrowdPager extends FragmentPagerAdapter {

        public StudyCrowdPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when it has no fragment for the position. After
            // recreation it reuses restored fragments, not the new list entries.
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

    /**
     * Returns no presenter, so nothing in this screen may call getP().
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_study_crowd;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom tab's fragment receives results here. The attached instance is looked
        // up in the fragment manager, since it may have been restored after recreation.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansCrowdFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
