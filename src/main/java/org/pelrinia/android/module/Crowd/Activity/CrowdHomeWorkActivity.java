/*
 * Shows a group's homework screen: a toolbar and a swipeable pager of homework pages, with page
 * titles drawn by a MagicIndicator tab strip. The launch extras decide which pages appear. Every
 * user gets the HomeWorkListFragment page and the statistics page. Role 1 also gets a
 * HomeWorkListPushFragment page between them, uses the three-title array and widens the tab strip.
 * initData reads the extras, builds the fragment list and then wires the bound views. The activity
 * also listens on the bus for DestroyCrowdMsg and closes itself, and it unsubscribes in onDestroy.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.widget.ViewPager;
import org.pelrinia.android.module.Crowd.Fragment.HomeWorkListFragment;
import org.pelrinia.android.module.Crowd.Fragment.HomeWorkListPushFragment;
import org.pelrinia.android.module.Crowd.Fragment.HomeWorkStatisticsFragment;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

public class CrowdHomeWorkActivity extends XActivity {
    @BindView(R.id.home_work_toolbar_tltle)
    TextView homeWorkToolbarTltle;
    @BindView(R.id.home_work_toolbar_create)
    TextView homeWorkToolbarCreate;
    @BindView(R.id.home_work_toolbar)
    Toolbar homeWorkToolbar;
    @BindView(R.id.home_work_tablayout)
    MagicIndicator homeWorkTablayout;
    @BindView(R.id.home_work_viewpager)
    ViewPager homeWorkViewpager;
    /**
     * Pages in display order. Its size must equal the size of mDataList, because the pager adapter
     * takes each title from mDataList at the same position.
     */
    private List<Fragment> fragments;
    private String[] ownerTitles = new String[]{"我的作业", "布置的作业", "作业统计"};
    private String[] titles = new String[]{"我的作业", "作业统计"};
    /**
     * Titles read by both the tab strip and the pager. It starts as the two-title list and is
     * replaced by ownerTitles in initFragment when role is 1.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private String id;
    private String group_id;
    /**
     * Read from the launch extras and 0 when absent. Only the value 1 adds the push-list page.
     */
    private int role;

    /**
     * Starts this screen. The extra keys set here must match the keys read back in initData, and a
     * role of 1 turns on the third tab.
     */
    public static void show(Activity activity, String id, String group_id, int role) {
        Router.newIntent(activity)
                .to(CrowdHomeWorkActivity.class)
                .putString("id", id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        group_id = getIntent().getStringExtra("group_id");
        role = getIntent().getIntExtra("role", 0);
        fragments = new ArrayList<>();
        // The fragments must be built before initView, because the pager adapter and the tab
        // adapter both read fragments and mDataList when they are attached.
        initFragment();
        initView();
        initEventBus();
    }

    /**
     * Builds two pages, or three when role is 1. With role 1 the pages are list, push list and
     * statistics, titled by ownerTitles; with role 0 they are list and statistics, titled by
     * titles. Only the two list pages get the id argument; the statistics fragment gets none.
     */
    public void initFragment() {
        fragments = new ArrayList<>();
        HomeWorkListFragment homeWorkListFragment = new HomeWorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        homeWorkListFragment.setArguments(bundle);
        fragments.add(homeWorkListFragment);
        if (role == 1) {
            HomeWorkListPushFragment homeWorkListPushFragment = new HomeWorkListPushFragment();
            Bundle pushBundle = new Bundle();
            pushBundle.putString("id", id);
            homeWorkListPushFragment.setArguments(pushBundle);
            fragments.add(homeWorkListPushFragment);
            mDataList = Arrays.asList(ownerTitles);
            // 三个标签时加宽指示器
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) homeWorkTablayout.getLayoutParams();
            linearParams.width = (int) getResources().getDimension(R.dimen.dp_300);
            homeWorkTablayout.setLayoutParams(linearParams);
        }
        fragments.add(new HomeWorkStatisticsFragment());
    }

    /**
     * The subscription is keyed to this activity, so onDestroy can drop it with unregister(this).
     */
    private void initEventBus() {
        //销毁群组事件通知
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });

    }

    /**
     * Reads the final mDataList and fragments, so it has to run after initFragment and after the
     * views are bound.
     */
    public void initView() {
        // Clears the toolbar's own title so the action bar shows no text there; the title TextView
        // in the layout is a separate view.
        homeWorkToolbar.setTitle("");
        setSupportActionBar(homeWorkToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //作业标签
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode shares the strip's width equally among the titles, which is why role 1
        // widens the strip to fit three.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#1F1F1F"));
                // The normal and selected colors are the same, so the current tab is marked only
                // by the indicator's fill.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1F1F1F"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title captures its own index, so tapping a tab jumps the pager
                        // straight to the matching page.
                        homeWorkViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#FFE60F"));
                return indicator;
            }
        });
        homeWorkTablayout.setNavigator(commonNavigator);
        homeRoomPager = new HomeRoomPager(getSupportFragmentManager());
        homeWorkViewpager.setAdapter(homeRoomPager);
        // A limit of 2 keeps every other page alive; with at most three pages, none is destroyed
        // while swiping.
        homeWorkViewpager.setOffscreenPageLimit(2);
        // Links the pager's scrolling and page changes to the indicator, so the strip follows
        // swipes.
        ViewPagerHelper.bind(homeWorkTablayout, homeWorkViewpager);
    }

    HomeRoomPager homeRoomPager;

    @Override
    public Object newP() {
        return null;
    }

    class HomeRoomPager extends FragmentPagerAdapter {

        /**
         * Pages are served straight from the fragments list; nothing is created on demand.
         */
        public HomeRoomPager(FragmentManager fm) {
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
            // Uses the same index as getItem. For role 0, position 1 gives the second of the two
            // titles, which matches the statistics fragment.
            return mDataList.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the create-button click to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the bus subscription before teardown, so a later DestroyCrowdMsg cannot call
        // finish on a destroyed activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.home_work_toolbar_create)
    public void onViewClicked() {
        // Opens the create screen with the same id and group_id; role is not passed on.
        CreateHomeWorkActivity.show(context, id, group_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_home_work;
    }
}
