/*
 * Hosts two swipeable exam lists behind a scrollable tab strip: page 0 is the user's own exams and
 * page 1 the nationwide list. initData builds the fragment list and calls initView. initView sets
 * up a MagicIndicator navigator whose titles come from mDataList, attaches a FragmentPagerAdapter
 * that reads the shared fragments list, and links the strip to the pager. Tapping a tab changes
 * the pager page, and ViewPagerHelper makes the indicator follow pager scrolling. The back view
 * finishes the activity.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerHomeTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.calendar.Fragment.AllCalenderFragment;
import org.pelrinia.android.module.calendar.Fragment.MyCalenderFragment;
import org.melrodor.mvp.router.Router;

public class TestCalendarActivity extends XActivity {

    private AllCalenderFragment allCalenderFragment;
    private MyCalenderFragment myCalenderFragment;
    private List<Fragment> fragments;
    /**
     * Tab labels, aligned by index with fragments: 我的考试 for MyCalenderFragment at 0 and 全国考试 for
     * AllCalenderFragment at 1. Adding a page needs an entry here and in fragments at the same
     * position.
     */
    private String[] titles = {"我的考试", "全国考试"};
    @BindView(R.id.test_calender_back)
    RelativeLayout testCalenderBack;
    @BindView(R.id.test_calender_tablayout)
    MagicIndicator testCalenderTablayout;
    @BindView(R.id.test_calender_viewpager)
    ViewPager testCalenderViewpager;
    /**
     * Backed by titles and declared after it, so field initialisation order fills it before any
     * method runs.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private HomePagerAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView creates the list again, so the adapter reads the list built there.
        fragments=new ArrayList<>();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_calendar;
    }

    @Override
    public Object newP() {
        return null;
    }


    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(TestCalendarActivity.class)
                .launch();
    }

    /**
     * Uses the bound tab strip and pager, so it must run after ButterKnife.bind.
     */
    public void initView() {
        fragments = new ArrayList<>();
        allCalenderFragment=new AllCalenderFragment();
        myCalenderFragment=new MyCalenderFragment();
        // Insertion order sets page order and must match titles.
        fragments.add(myCalenderFragment);
        fragments.add(allCalenderFragment);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() { //获取指示器的数量
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {  //这里可以自定义指示器的风格
                SimplePagerHomeTitleView simplePagerTitleView = new SimplePagerHomeTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The navigator passes index values from 0 to getCount minus one, so this lookup
                // stays within the two titles.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(context, R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener keeps its own page number;
                        // tapping the second title selects page 1.
                        testCalenderViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px converts dp to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate start and end interpolators make the line's two ends move at different
                // speeds while sliding between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(GetResourcesUitils.getColor(TestCalendarActivity.this, R.color.color_00));

                return indicator;
            }
        });
        testCalenderTablayout.setNavigator(commonNavigator);
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        testCalenderViewpager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate either page's view.
        testCalenderViewpager.setOffscreenPageLimit(3);
        // Forwards the pager's scroll and selection callbacks to the strip so the indicator
        // follows swipes.
        ViewPagerHelper.bind(testCalenderTablayout, testCalenderViewpager);
    }

    /**
     * Reads the outer fragments list at call time, so the list must be complete before the adapter
     * is set on the pager.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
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
            // Reads titles directly. Positions stay in range only while titles and fragments have
            // the same length.
            return titles[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.test_calender_back)
    public void onViewClicked() {
        finish();
    }

}
