/*
 * Transaction record screen with two tabs, order details and usage details, each backed by a
 * fragment in a ViewPager. initData sets up the toolbar and then builds the fragment list and
 * pager. It links the TabLayout to the pager so that tab titles come from getPageTitle, and last
 * it widens the tab spacing by reflection. The pager adapter reads the same fragments list and
 * titles array, so their order and length must match.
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

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Fragment.MyWalletFragment;
import org.pelrinia.android.module.User.Fragment.UseOfFragment;
import org.melrodor.mvp.router.Router;

public class TransactionRecordActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.transaction_tab_layout)
    TabLayout transactionTabLayout;
    @BindView(R.id.transaction_viewpager)
    ViewPager transactionViewpager;
    /**
     * Index of the tab selected at start; it stays 0, so the first tab opens.
     */
    private int type = 0;
    /**
     * Tab titles by position: index 0 goes with the wallet fragment and 1 with the usage fragment,
     * matching the order in fragments.
     */
    private String[] titles = new String[]{"订单明细", "使用明细"};
    private List<String> mDataList = Arrays.asList(titles);
    private LearningRecordPager mLearningRecordPager;
    private String mTopic_id;
    private List<Fragment> fragments;
    private MyWalletFragment myWalletFragment;
    private UseOfFragment mUseOfFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        // setIndicator runs after initFragment so that the tab views created by setupWithViewPager
        // already exist.
        initView();
        initFragment();

        setIndicator(transactionTabLayout, 45, 45);
    }

    public void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        //设置显示回退按钮
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        Bundle mBundle = new Bundle();
        mBundle.putString("topic_id", mTopic_id);
        myWalletFragment = new MyWalletFragment();
        mUseOfFragment = new UseOfFragment();
        fragments.add(myWalletFragment);
        fragments.add(mUseOfFragment);
        mLearningRecordPager = new LearningRecordPager(getSupportFragmentManager());
        transactionViewpager.setAdapter(mLearningRecordPager);
        // A limit of 3 is more than the two pages, so both fragments stay alive once created.
        transactionViewpager.setOffscreenPageLimit(3);
        // Creates one tab per pager page, titled through getPageTitle, which is why getTabAt(type)
        // is only valid after this call.
        transactionTabLayout.setupWithViewPager(transactionViewpager);
        transactionTabLayout.getTabAt(type).select();
        transactionViewpager.setOffscreenPageLimit(3);
    }

    /**
     * FragmentPager Adapter 交易记录 每个Tab的Pager显示
     */
    class LearningRecordPager extends FragmentPagerAdapter {
        public LearningRecordPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initFragment rather than creating new ones.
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

    public static void show(Activity activity) {
        Router.newIntent(activity).to(TransactionRecordActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 通过反射设置TabLayout中每个Tab的左右外边距（单位dp）
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches the TabLayout's private slidingTabIndicator field, the LinearLayout that holds
        // the tab views, and gives every tab zero padding, equal weight and the given side
        // margins. Margins are converted from dp with the system display metrics and truncated;
        // e.g. 45 dp at a density of 2.0 becomes 90 px on each side.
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
            // Width 0 with weight 1 shares the strip's remaining width equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public Object newP() {
        return null;
    }
}
