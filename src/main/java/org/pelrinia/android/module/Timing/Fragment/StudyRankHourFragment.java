/*
 * Shows five ranking lists as swipeable pages under a scrollable title strip. initData builds one
 * StudyRankListragment per title and gives each an int "type" from 1 to 5 in title order, then
 * initView wires the pager and the MagicIndicator strip together. The pager adapter and the strip
 * both look up a page's title by its position. Tapping a title moves the pager, and
 * ViewPagerHelper passes pager scrolling back to the strip.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.content.Context;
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

public class StudyRankHourFragment extends XFragment {

    @BindView(R.id.syudy_rank_tablayout)
    MagicIndicator syudyRankTablayout;
    @BindView(R.id.study_rank_viewpager)
    ViewPager studyRankViewpager;
    /**
     * The order must match the fragments list, because the adapter and the strip (through
     * mDataList, a list view over this array) both index titles by page position.
     */
    private String[] titles = new String[]{"日榜", "周榜", "月榜", "季榜", "年榜"};
    private List<String> mDataList = Arrays.asList(titles);

    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_rank_hour;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each page gets its own Bundle whose "type" is its position plus one, so the third page,
        // at index 2, receives 3.
        fragments = new ArrayList<>();
        StudyRankListragment dayRankFragment = new StudyRankListragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        dayRankFragment.setArguments(bundle);

        StudyRankListragment weekRankFragment = new StudyRankListragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        weekRankFragment.setArguments(bundle2);

        StudyRankListragment monthRankFragment = new StudyRankListragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        monthRankFragment.setArguments(bundle3);

        StudyRankListragment seasonRankFragment = new StudyRankListragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        seasonRankFragment.setArguments(bundle4);

        StudyRankListragment yearRankFragment = new StudyRankListragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 5);
        yearRankFragment.setArguments(bundle5);

        fragments.add(dayRankFragment);
        fragments.add(weekRankFragment);
        fragments.add(monthRankFragment);
        fragments.add(seasonRankFragment);
        fragments.add(yearRankFragment);
        // This runs last because the adapter's getCount reads fragments.size(), which would throw
        // on the still-null list if called earlier; it also needs the bound views to be set.
        initView();
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting its width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                clipPagerTitleView.setClipColor(0xFF000000);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context,15));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only moves the pager; the strip follows through the ViewPagerHelper
                        // binding made at the end of initView.
                        studyRankViewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is the dp_28 height minus 1 dp at the top and the bottom, shifted by 1
                // dp; with dp_28 at 56 px and 1 dp at 2 px, it is 52 px tall.
                float strokeWidth = context.getResources().getDimension(R.dimen.dp_28);
                float lineMargin = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(strokeWidth - 2 * lineMargin);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(lineMargin);
                indicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return indicator;
            }
        });
        // The child fragment manager makes this fragment, not the activity, the owner of the
        // pages.
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        studyRankViewpager.setAdapter(adapter);
        // Among five pages, no page is more than four away from another, so a limit of 5 keeps
        // every created page alive while swiping.
        studyRankViewpager.setOffscreenPageLimit(5);
        syudyRankTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(syudyRankTablayout, studyRankViewpager);
    }


    /**
     * Serves pages directly from the fragments list, so its count and order are the ones set in
     * initData.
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
            // titles and fragments both hold five entries; a page added without a title would
            // index past the array's end and throw.
            return titles[position];
        }
    }
}
