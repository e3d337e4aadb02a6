/*
 * Shows a group's two ranking lists as swipeable pages under a custom tab strip. initView()
 * creates one CrowdRankDayFragment and one CrowdRankHourFragment, hands each the crowd_id, and
 * binds a MagicIndicator navigator to the ViewPager so tabs and pages track each other. The back
 * control's onClick(View) does not act directly: it wraps the call as an AspectJ join point, and
 * SingleClickAspect decides whether onClickBody() runs. A DestroyCrowdMsg on the shared bus closes
 * the screen, and onDestroy() unsubscribes.
 */
package org.pelrinia.android.module.Crowd.Activity;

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

import com.blankj.rxbus.RxBus;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Crowd.Fragment.CrowdRankDayFragment;
import org.pelrinia.android.module.Crowd.Fragment.CrowdRankHourFragment;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * Screen for group rankings; it has no presenter, as newP() shows.
 */
public class CrowdRankActivity extends XActivity {
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    @BindView(R.id.friend_rank_tablayout)
    MagicIndicator friendRankTabLayout;
    @BindView(R.id.friend_rank_viewpager)
    ViewPager friendRankViewPager;
    /**
     * Tab labels by position: index 0 labels the day fragment and index 1 the hour fragment,
     * matching the order of fragments.add() below.
     */
    private String[] titles = new String[]{"毅力榜", "学霸榜"};
    /**
     * View of titles used by the navigator adapter; its size sets the tab count.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    private CrowdRankDayFragment friendRankDayFragment;
    private CrowdRankHourFragment friendRankHourFragment;
    /**
     * Group key from the launching intent, copied into each fragment's arguments.
     */
    private String crowd_id;

    static {
        initJoinPoints();
    }

    // Describes onClick(View) for the SingleClickAspect join point.
    private static void initJoinPoints() {
        Factory factory = new Factory("CrowdRankActivity.java", CrowdRankActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Activity.CrowdRankActivity",
                        "android.view.View", "view", "", "void"), 155);
    }

    /**
     * Other screens open the rankings by passing the group key as the "crowd_id" string extra.
     */
    public static void show(Activity activity, String crowd_id) {
        Router.newIntent(activity).to(CrowdRankActivity.class)
                .putString("crowd_id", crowd_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // crowd_id must be read before initView(), which copies it into the fragment arguments.
        crowd_id = getIntent().getStringExtra("crowd_id");
        initView();
        initEventBus();
    }

    /**
     * The fragments list and the titles array must stay the same length and order, since tabs use
     * titles and pages use fragments by the same index.
     */
    private void initView() {
        fragments = new ArrayList<Fragment>();
        friendRankDayFragment = new CrowdRankDayFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment gets its own Bundle holding the same crowd_id.
        bundle1.putString("crowd_id", crowd_id);
        friendRankDayFragment.setArguments(bundle1);
        friendRankHourFragment = new CrowdRankHourFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("crowd_id", crowd_id);
        friendRankHourFragment.setArguments(bundle2);

        fragments.add(friendRankDayFragment);
        fragments.add(friendRankHourFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 for the two titles; the null guard yields 0 tabs rather than a crash.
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
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping tab index 1 moves the pager to page 1; the final index is
                        // captured for this listener.
                        friendRankViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator bar is 3dp high and 20dp wide, converted to pixels for the current
                // screen density.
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
        adapter = new PersonalCenterPagerAdapter(getSupportFragmentManager());
        friendRankViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages in memory, so swiping back does not rebuild the other
        // list.
        friendRankViewPager.setOffscreenPageLimit(2);
        // Links the tab strip to the pager's scroll and selection events, so swiping updates the
        // highlighted tab.
        ViewPagerHelper.bind(friendRankTabLayout, friendRankViewPager);
    }

    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });
    }

    /**
     * The real click logic, reached only through the closure; it closes the screen when the back
     * control is the clicked view.
     */
    static final void onClickBody(CrowdRankActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.friend_rank_back_rl) {
            activity.finish();
        }
    }

    // The click body runs through SingleClickAspect, which filters repeated taps.
    @OnClick(R.id.friend_rank_back_rl)
    @SingleClick
    public void onClick(View view) {
        // Creates the join point, wraps the click in CrowdRankActivity$AjcClosure1 and hands it to
        // SingleClickAspect, which may drop the click.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new CrowdRankActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable from the aspect through unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_rank;
    }

    /**
     * Returning null means this screen supplies no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that declares none; the
     * RuntimeException return type only lets call sites write "throw rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class so it can read the activity's fragments and titles directly.
     */
    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
        public PersonalCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to the day and hour fragments; any other position throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Gives the pager the same label as the matching tab.
            return titles[position];
        }
    }
}
