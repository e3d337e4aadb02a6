/*
 * Shows five ranking tabs for a crowd, labelled from titles, with each page a
 * CrowdRankListFragment given the crowd id and a type from 1 to 5 in tab order. initData builds
 * the fragments list and then calls initView, which attaches the tab strip and a pager adapter
 * that reads that list. Titles and pages are matched by index, so a new tab needs an entry in
 * titles and in fragments at the same position.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;

/**
 * 日/周/月/季/年榜
 */
public class CrowdRankHourFragment extends XFragment {
    @BindView(R.id.friend_rank_tabLayout)
    MagicIndicator friendRankTabLayout;
    @BindView(R.id.friend_rank_viewpager)
    ViewPager friendRankViewpager;
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    /**
     * The order here must match the order in which fragments are added below.
     */
    private String[] titles = {"日榜", "周榜", "月榜", "季榜", "年榜"};
    /**
     * A fixed-size view sharing the titles array, so the strip's count and labels follow titles.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private String crowd_id;

    @Override
    public void initData(Bundle bundle) {
        // Needs an arguments bundle, because a null getArguments() throws here. A missing key
        // gives a null crowd_id that is passed to every page.
        crowd_id = getArguments().getString("crowd_id");
        // Each call builds a new list of new page fragments.
        fragments = new ArrayList<>();
        CrowdRankListFragment crowdRankListFragment1 = new CrowdRankListFragment();
        Bundle bundle1 = new Bundle();
        // Types 1 to 5 follow tab positions 0 to 4, so a page's type is its index plus one.
        bundle1.putInt("type", 1);//日榜
        bundle1.putString("crowd_id", crowd_id);
        crowdRankListFragment1.setArguments(bundle1);
        CrowdRankListFragment crowdRankListFragment2 = new CrowdRankListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);//周榜
        bundle2.putString("crowd_id", crowd_id);
        crowdRankListFragment2.setArguments(bundle2);
        CrowdRankListFragment crowdRankListFragment3 = new CrowdRankListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);//月榜
        bundle3.putString("crowd_id", crowd_id);
        crowdRankListFragment3.setArguments(bundle3);
        CrowdRankListFragment crowdRankListFragment4 = new CrowdRankListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);//季榜
        bundle4.putString("crowd_id", crowd_id);
        crowdRankListFragment4.setArguments(bundle4);
        CrowdRankListFragment crowdRankListFragment5 = new CrowdRankListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 5);//年榜
        bundle5.putString("crowd_id", crowd_id);
        crowdRankListFragment5.setArguments(bundle5);
        // Added in type order so each page's pager position matches its title.
        fragments.add(crowdRankListFragment1);
        fragments.add(crowdRankListFragment2);
        fragments.add(crowdRankListFragment3);
        fragments.add(crowdRankListFragment4);
        fragments.add(crowdRankListFragment5);
        // Runs last because the adapter created in initView reads entries from fragments.
        initView();
    }

    /**
     * Requires fragments to be set by initData first; otherwise the adapter's getCount throws
     * NullPointerException.
     */
    public void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, the five titles keep their own width and the strip scrolls if they
        // do not fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is drawn grey and redrawn in black under the indicator. Tapping it
                // selects that page.
                ClipPagerTitleView colorTransitionPagerTitleView = new ClipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                colorTransitionPagerTitleView.setClipColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(DensityUtil.sp2px(context, 15));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendRankViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // If dp_28 is 56 px and 1 dp is 2 px, the line is 56 - 4 = 52 px tall and sits 2
                // px above the bottom. The corner radius here comes from dp_14 rather than the day
                // screen's dp_12_5.
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_28);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(borderWidth);
                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return indicator;
            }
        });
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        friendRankViewpager.setAdapter(adapter);
        // With exactly five pages, a limit of 5 keeps every page's view alive once it has been
        // created, so switching tabs does not rebuild a page.
        friendRankViewpager.setOffscreenPageLimit(5);
        friendRankTabLayout.setNavigator(commonNavigator);
        // Links the pager's scroll and selection events to the indicator so the highlight tracks
        // swipes.
        ViewPagerHelper.bind(friendRankTabLayout, friendRankViewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_rank_hour;
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    /**
     * Serves pages straight from the fragments list; the count comes from fragments, not from
     * titles.
     */
    class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
        public PersonalCenterPagerAdapter(FragmentManager fm) {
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
            // Indexes titles by pager position, so it throws if fragments ever holds more entries
            // than titles.
            return titles[position];
        }
    }
}
