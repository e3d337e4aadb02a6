/*
 * Hosts three child pages in a ViewPager under a scrollable strip of three titles. initData builds
 * the page fragments first and then wires the strip and pager; the pager adapter and offscreen
 * limit both read that list, so the order matters. Tapping the first or second title switches to
 * that page and refreshes it. refresh and cutAttention let outside code reload the first page, or
 * jump to the second page and reload it.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ScaleTransitionPagerTitleView;
import org.pelrinia.android.module.Attention.Fragment.AttentionFriendsSharingFragment;
import org.pelrinia.android.module.Attention.Fragment.AttentionReommendFragment;
import org.pelrinia.android.module.Attention.Fragment.AttentionUserFragment;
import org.melrodor.mvp.net.NetError;

public class HomeAttentionFragment extends XFragment {
@BindView(R.id.home_attention_tablayout)
    MagicIndicator mTablayout;
    @BindView(R.id.home_attention_viewpager)
    ViewPager mViewpager;



    /**
     * Created in initView. It serves pages straight from fragments.
     */
    private HomeAttentionPagerAdapter adapter;

    /**
     * Page titles in tab order. The strip reads them through mDataList and getPageTitle reads the
     * array directly, so both must stay index-aligned with fragments.
     */
    private String[] titles = new String[]{"广场", "关注", "道友"};
    /**
     * Arrays.asList returns a fixed-size list backed by titles, so it always has the same three
     * entries.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private AttentionReommendFragment attentionReommendFragment1;
    private AttentionUserFragment attentionUserFragment;
    /**
     * Filled by initFragment in the same order as the titles. It stays null until then, which the
     * public methods test for.
     */
    private List<Fragment> fragments;
    private AttentionFriendsSharingFragment mAttentionFriendsSharingFragment;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // initFragment must run before initView. initView creates the adapter that reads fragments
        // and sets the offscreen limit from fragments.size().
        initFragment();
        initView();




    }
    /**
     * Creates one instance of each page and adds them in title order, so index 0 is the recommend
     * page, 1 the user page and 2 the friends-sharing page. Calling it again replaces both the
     * list and the instances.
     */
    public void initFragment(){
        fragments=new ArrayList<Fragment>();
        attentionReommendFragment1=new AttentionReommendFragment();
        attentionUserFragment=new AttentionUserFragment();
        mAttentionFriendsSharingFragment=new AttentionFriendsSharingFragment();

        fragments.add(attentionReommendFragment1);
        fragments.add(attentionUserFragment);
        fragments.add(mAttentionFriendsSharingFragment);

    }

    public void initView(){
        mTablayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setBackgroundColor(Color.WHITE);
        // With adjust mode off, titles keep their natural widths and the strip scrolls. The 0.65
        // pivot sets where the selected title sits within the visible width during that scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns 0 titles. With the list initialised above, this always
                // gives 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(21);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final index. Only tabs 0 and 1 refresh;
                        // tapping tab 2 only switches to it. Tapping the tab that is already
                        // selected still refreshes it, so it doubles as a reload.
                        mViewpager.setCurrentItem(index);
                        if (index==0) {
                            if (attentionReommendFragment1 != null)
                                attentionReommendFragment1.refresh();
                        }else if (index==1){
                            if (attentionUserFragment != null)
                                attentionUserFragment.refresh();
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Exact mode draws a fixed line of 10dp by 6dp with 3dp corners, whatever the
                // title's width. The accelerate and decelerate interpolators make the line's two
                // ends move at different speeds while swiping.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.indicator_color_56));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // The child fragment manager ties the pages' lifecycle to this fragment instead of the
        // activity.
        adapter=new HomeAttentionPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive once it is created, so
        // switching tabs does not rebuild a page's view.
        mViewpager.setOffscreenPageLimit(fragments.size());
        // Binding makes the strip follow the pager's scrolling and selection in both directions.
        ViewPagerHelper.bind(mTablayout, mViewpager);


    }


    @Override
    public Object newP() {
        // No presenter is used; this fragment has none.
        return null;
    }
    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    public void refresh(){
        // The guard makes calls made before initData do nothing, because fragments is still null
        // then.
        if (fragments!=null&&fragments.size()>0){
            attentionReommendFragment1.refresh();
        }


    }
    public void cutAttention(){
        if (fragments!=null&&fragments.size()>0){
            // Switches to index 1, the second page, and then reloads it. The same guard applies as
            // in refresh.
            mViewpager.setCurrentItem(1);
            attentionUserFragment.refresh();
        }


    }


    /**
     * Inner, non-static class, so it reads the enclosing fragment's fragments list and titles
     * array. The count and the pages come straight from that list.
     */
    class HomeAttentionPagerAdapter extends FragmentPagerAdapter {

        public HomeAttentionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes titles directly. This works because there are three titles and
            // three pages.
            return titles[position];
        }
    }
}
