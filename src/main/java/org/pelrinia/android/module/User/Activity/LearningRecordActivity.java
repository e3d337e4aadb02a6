/*
 * Shows the study record as four pages, for total, week, month and year, in a ViewPager with a tab
 * strip above it. The titles and fragments arrays are parallel, so index i of one labels index i
 * of the other. Each of the two adapters reads its count from its own array. ViewPagerHelper makes
 * the tab indicator follow the pager, while each tab's click listener moves the pager.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Fragment.MonthRecordFragment;
import org.pelrinia.android.module.User.Fragment.TotalRecordFragment;
import org.pelrinia.android.module.User.Fragment.WeekRecordFragment;
import org.pelrinia.android.module.User.Fragment.YearRecordFragment;
import org.melrodor.mvp.router.Router;

/**
 * My study record: total, week, month and year pages under tabs.
 */
public class LearningRecordActivity extends XActivity {
    /**
     * Title order must match the fragments array, since a tab index is used directly as a page
     * index.
     */
    private final String[] titles = {"总计", "周", "月", "年"};
    /**
     * Created once with the activity and handed to the pager by position, so getItem returns the
     * same instance each time instead of a new one.
     */
    private final Fragment[] fragments = {new TotalRecordFragment(), new WeekRecordFragment(),
            new MonthRecordFragment(), new YearRecordFragment()};

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LearningRecordActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("学习记录");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ViewPager pager = findViewById(R.id.learning_record_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // With a limit equal to the page count, ViewPager keeps all four pages attached beside the
        // current one, so switching tabs does not tear down their views.
        pager.setOffscreenPageLimit(fragments.length);
        MagicIndicator indicator = findViewById(R.id.learning_record_tab);
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                // Unselected tabs are drawn grey and the selected tab in a darker grey.
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line drawn under the selected tab, in light green.
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(Color.parseColor("#ACD598"));
                return lineIndicator;
            }
        });
        indicator.setNavigator(navigator);
        // Without this binding the indicator would not follow swipes or page changes made from a
        // tab click.
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
