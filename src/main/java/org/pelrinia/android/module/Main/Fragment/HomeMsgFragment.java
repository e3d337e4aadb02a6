/*
 * Hosts three swipeable child pages (HomeMessageFragment, FriendFragment, StudyCrowdFragment)
 * under a bold title strip, and shows a create-crowd button only on the third page. initData
 * builds the child fragments, wires a MagicIndicator navigator and a ViewPager adapter to the same
 * title list, and links the two with ViewPagerHelper. Outside callers pass conversation,
 * interaction and dynamic-message updates through this fragment to the messages child. These
 * forwards rely on initData having run, which isInit reports.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerHomeTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.pop.CreateOrAddCrowdPopWindows;
import org.pelrinia.android.module.Attention.Fragment.AttentionFriendsSharingFragment;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdFragment;
import org.pelrinia.android.module.Friend.Fragment.FriendFragment;
import org.pelrinia.android.module.Message.Activity.FaceBackActivity;

public class HomeMsgFragment extends XFragment {
    @BindView(R.id.home_msg_tablayout)
    MagicIndicator homeMsgTablayout;
    @BindView(R.id.home_msg_viewpager)
    ViewPager homeMsgViewpager;

    @BindView(R.id.toolbar_full_reading_ll)
    RelativeLayout toolbarFullReadingLl;
    /**
     * Tab titles. Index order must match the fragments list, since both the navigator and
     * getPageTitle look titles up by page position.
     */
    private String[] titles = {"消息","道友", "学习群"};
    private HomePagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Fixed-size list view over titles, read by the navigator adapter.
     */
    private List<String> mDataList = Arrays.asList(titles);

    /**
     * Kept as a field so the forwarding methods below can reach it; null until initData runs.
     */
    private HomeMessageFragment homeMessageFragment;
    private AttentionFriendsSharingFragment attentionFriendsSharingFragment;
    private StudyCrowdFragment studyCrowdFragment;
    /**
     * Popup shared with CreateCrowdClickListener, which creates it on demand and sets it back to
     * null on dismiss.
     */
    CreateOrAddCrowdPopWindows createOrAddCrowdPopWindows;

    @BindView(R.id.statusBarView)
    View statusBar;
    @BindView(R.id.create_crowd_lay)
    RelativeLayout createCrowdLay;

    /**
     * Becomes true once initData has built the child fragments; read through isInit.
     */
    private boolean isInit = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_msg;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sizes the spacer view to the system status bar height, or to 0 if the platform has no
        // such dimension.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        fragments = new ArrayList<>();
        homeMessageFragment = new HomeMessageFragment();
        attentionFriendsSharingFragment = new AttentionFriendsSharingFragment();
        studyCrowdFragment = new StudyCrowdFragment();
        FriendFragment friendFragment = new FriendFragment();
        // The add order fixes page positions 0, 1 and 2, which titles and onPageSelected rely on.
        fragments.add(homeMessageFragment);
        fragments.add(friendFragment);
        fragments.add(studyCrowdFragment);
        isInit = true;

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerHomeTitleView simplePagerTitleView = new SimplePagerHomeTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_1F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeMsgViewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected title.
                return null;
            }
        });
        homeMsgTablayout.setNavigator(commonNavigator);
        adapter = new HomePagerAdapter(getChildFragmentManager());
        homeMsgViewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild their views.
        homeMsgViewpager.setOffscreenPageLimit(3);
        homeMsgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 2 is the study-crowd page. Only there is the create-crowd button shown and
                // given a fresh CreateCrowdClickListener. On other pages it is hidden with
                // INVISIBLE, which keeps its layout space, and its listener is removed.
                if (i==2){
                    createCrowdLay.setVisibility(View.VISIBLE);
                    createCrowdLay.setOnClickListener(new CreateCrowdClickListener(HomeMsgFragment.this));
                }else{
                    createCrowdLay.setVisibility(View.INVISIBLE);
                    createCrowdLay.setOnClickListener(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Links indicator and pager so that scrolling or selecting in one updates the other.
        ViewPagerHelper.bind(homeMsgTablayout, homeMsgViewpager);

        createCrowdLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick(R.id.toolbar_full_reading_ll)
    public void onViewClicked() {
        FaceBackActivity.show(context);
    }

    /**
     * Serves the fragments list by position. The count comes from fragments and the titles from
     * the titles array, so both must hold the same number of entries.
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
            return titles[position];
        }
    }

    /**
     * Forwards to the messages child only once initData has created it; before that, the update is
     * dropped.
     */
    public void updateConversation(V2TIMConversation v2TIMConversation) {
        if (homeMessageFragment != null) {
            homeMessageFragment.updateConversation(v2TIMConversation);
        }
    }

    public void addConversation(V2TIMConversation v2TIMConversation) {
        if (homeMessageFragment != null) {
            homeMessageFragment.addConversation(v2TIMConversation);
        }
    }

    /**
     * Calls the messages child directly, so initData must have run first.
     */
    public void delC(String conversationId){
        homeMessageFragment.delC(conversationId);
    }
    public void getInteractsData() {
            homeMessageFragment.getInteractsData();
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when it is
     * absent, which leaves the result at 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void updateDynamicMsg(int watchCount, int likeCount, String iconUrl) {
            //更新动态消息
            homeMessageFragment.updateDynamicMsg(watchCount, likeCount,iconUrl);

    }
}
