/*
 * Builds two tab titles and two fragments in matching order, then links a MagicIndicator tab bar
 * to a ViewPager. Tapping a title sets the pager's page, and ViewPagerHelper.bind feeds the
 * pager's scrolls and page changes back to the indicator so its line follows swipes. The toolbar
 * shows a fixed title and an up arrow that acts as back.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.melrodor.mvp.router.Router;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Fragment.MakeAskRoomFragment;
import org.pelrinia.android.module.Ask.Fragment.PushAskRoomFragment;

/**
 * The user's Q&A rooms in two tabs: the rooms booked (MakeAskRoomFragment) and the rooms the user
 * published (PushAskRoomFragment). Opened from the Q&A room list.
 */
public class AskRooMakeActivity extends XActivity {
    /**
     * Index i of this array labels page i of the pager, so its order and length must match
     * fragments.
     */
    private final String[] titles = new String[]{"我的预约", "我的发布"};
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ask_room_tablayout)
    MagicIndicator askRoomTabLayout;
    @BindView(R.id.ask_room_viewpager)
    ViewPager askRoomViewPager;
    /**
     * This list is filled once in initData, and the pager adapter returns these same instances
     * instead of creating new ones.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public static void show(Activity activity) {
        Router.newIntent(activity).to(AskRooMakeActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbar_title.setText("我的答疑室");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Page 0 holds the booked rooms and page 1 the published ones, matching the order of
        // titles.
        fragments.add(new MakeAskRoomFragment());
        fragments.add(new PushAskRoomFragment());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the indicator's width instead of letting the
        // bar scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, while the pager count comes from fragments. The
                // two must stay equal, or a tab will point to no page.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#ADADAD"));
                titleView.setSelectedColor(Color.parseColor("#1F1F1F"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askRoomViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline under the selected tab is drawn in this single colour.
                indicator.setColors(Color.parseColor("#FFE60F"));
                return indicator;
            }
        });
        askRoomTabLayout.setNavigator(commonNavigator);
        // The adapter is built on the activity's fragment manager and serves the prebuilt
        // fragments by position.
        askRoomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Without this bind, swiping pages would not move the indicator, because the title clicks
        // only drive the pager.
        ViewPagerHelper.bind(askRoomTabLayout, askRoomViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_room_make;
    }

    @Override
    public Object newP() {
        return null;
    }
}
