/*
 * Shows the gift card list as three swipeable tabs, each backed by its own fragment, under a
 * toolbar with a back arrow. initData first builds the fragment list and the pager adapter, then
 * sets up the toolbar, then reshapes the tab strip. The adapter reads the activity's fragments
 * list and titles array by index, so both must keep the same order. setIndicator reaches into
 * TabLayout by reflection to give every tab an equal width with fixed side margins, and no
 * presenter backs the screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Fragment.DisabledFragment;
import org.pelrinia.android.module.User.Fragment.GiftFragment;
import org.pelrinia.android.module.User.Fragment.SendOutFragment;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * <p>
 * 功能:礼品卡列表
 */

public class GiftCardActivity extends XActivity {
    @BindView(R.id.gif_tab_layout)
    TabLayout gifTabLayout;
    @BindView(R.id.gif_viewpager)
    ViewPager gifViewpager;
    private LearningRecordPager mLearningRecordPager;
    private List<Fragment> fragments;
    private SendOutFragment mSendOutFragment;
    private DisabledFragment mDisabledFragment;
    private GiftFragment mGiftFragment;
    private int type = 0;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_badge)
    TextView toolbarBadge;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles by position; indexes 0, 1 and 2 must line up with the order initFragment adds the
     * fragments in (gift, sent out, disabled).
     */
    private String[] titles = {"全部", "已送出", "已失效"};
    private List<String> mDataList = Arrays.asList(titles);

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(GiftCardActivity.class)
                .launch();
    }

    /**
     * setIndicator must come after initFragment, because setupWithViewPager is what creates the
     * tab views whose layout it changes; with no tabs its loop would do nothing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initFragment();
        initView();
        setIndicator(gifTabLayout, 25, 25);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        mGiftFragment = new GiftFragment();
        mDisabledFragment = new DisabledFragment();
        mSendOutFragment = new SendOutFragment();

        fragments.add(mGiftFragment);
        fragments.add(mSendOutFragment);
        fragments.add(mDisabledFragment);
        // Pages belong to the activity's support fragment manager, and setupWithViewPager then
        // builds one tab per adapter page, titled by getPageTitle.
        mLearningRecordPager = new LearningRecordPager(getSupportFragmentManager());
        gifViewpager.setAdapter(mLearningRecordPager);
        // A limit of 3 with only three pages keeps every page alive, so switching tabs never
        // recreates a fragment view.
        gifViewpager.setOffscreenPageLimit(3);
        gifTabLayout.setupWithViewPager(gifViewpager);
        gifTabLayout.getTabAt(0).select();
        gifViewpager.setOffscreenPageLimit(3);
    }

    public void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("礼品卡");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Converts both dip values to pixels with the system display metrics and truncates them, so 25
     * dip at density 2.75 gives 68.75, stored as 68. Each child of the tab strip then gets zero
     * padding, width 0 with weight 1 so the tabs split the strip evenly, and those pixel margins
     * on both sides. The strip is read by reflection from the private TabLayout field
     * slidingTabIndicator, so that field name must exist in the Material library in use.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);

            // setLayoutParams already requests a new layout; invalidate also asks for a redraw.
            child.invalidate();
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //左上角返回箭头
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Non-static inner class so it can read the activity's fragments and titles; getItem returns
     * the prebuilt instances rather than creating new ones.
     */
    class LearningRecordPager extends FragmentPagerAdapter {
        public LearningRecordPager(FragmentManager fm) {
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
            return titles[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through GiftCardActivity_ViewBinding, using
        // the window's decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    /**
     * No presenter backs this screen, so null is returned.
     */
    @Override
    public Object newP() {
        return null;
    }
}
