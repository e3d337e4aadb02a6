/*
 * Hosts five message pages in a ViewPager under a tab bar of matching titles. The titles array and
 * the fragments list share order and length: tab i shows titles[i] and switches to page i. The
 * fragments list is the one source for the adapter, the page listener and the first-page post, and
 * instantiateItem keeps it pointing at the fragments the manager actually holds. Pages learn they
 * are visible only through setUserVisibleHint, which they get on selection and once after the
 * first layout.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Message.Fragment.CommentFragment;
import org.pelrinia.android.module.Message.Fragment.FansFragment;
import org.pelrinia.android.module.Message.Fragment.ForwardFragment;
import org.pelrinia.android.module.Message.Fragment.GiveThumbsFragment;
import org.pelrinia.android.module.Message.Fragment.ReplyFragment;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * The interactions of the message tab, a page each: comments, replies, likes, reposts, new fans.
 * Each page loads when it is first shown (its setUserVisibleHint); leaving posts RefreshInteractsMsg
 * so that the message tab reloads its counts.
 */
public class InteractMessageActivity extends XActivity {
    /**
     * Same order as fragments, so a new page needs an entry in both.
     */
    private final String[] titles = {"评论", "回复", "赞", "转发", "粉丝"};
    /**
     * Fixed-size list from Arrays.asList: entries can be replaced with set, as instantiateItem
     * does, but not added or removed.
     */
    private final List<Fragment> fragments = Arrays.asList(new CommentFragment(), new ReplyFragment(),
            new GiveThumbsFragment(), new ForwardFragment(), new FansFragment());

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(InteractMessageActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interact_message;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        MagicIndicator tabLayout = findViewById(R.id.interact_tablayout);
        final ViewPager viewPager = findViewById(R.id.interact_viewpager);
        toolbar.setTitle("");
        toolbarTitle.setText("互动消息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the five titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(GetResourcesUitils.getColor(context, R.color.tv_color_AD));
                titleView.setSelectedColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap only moves the pager; ViewPagerHelper below moves the tab
                        // selection when the pager moves.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so the selected tab shows only through its color.
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // The pages load on setUserVisibleHint(true), which needs them attached: this screen gives
        // it to a page once it is shown, not the adapter before it is added.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the manager returns the fragment it restored
                // instead of calling getItem. The list entry is replaced with that fragment;
                // otherwise setUserVisibleHint would reach an instance that was never attached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Every page stays alive: a page loads only on its first showing (its isInit).
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection, by swipe or by a tab tap, is the only trigger for every page after
                // the first.
                fragments.get(position).setUserVisibleHint(true);
            }
        });
        // Binds the tab bar to the pager, so scrolling the pager moves the tab selection.
        ViewPagerHelper.bind(tabLayout, viewPager);
        // Posted so it runs after the pager has laid out and attached its pages. The starting page
        // gets its hint here because onPageSelected does not fire for it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(true);
            }
        });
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
    protected void onStop() {
        super.onStop();
        BusProvider.getBus().post(new RefreshInteractsMsg());
    }
}
