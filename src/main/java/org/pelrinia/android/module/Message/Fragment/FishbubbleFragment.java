/*
 * Hosts a three-page pager of messages, friends and study groups, with a MagicIndicator title
 * strip kept in sync with it. initData builds the page list, the title strip and the adapter, and
 * registers a PageChangeListener that toggles the create-crowd entry; CreateCrowdClickListener
 * reads and writes this fragment's createOrAddCrowdPopWindows and createCrowdLay fields. The
 * public conversation and message methods forward to the message page, so initData must run before
 * them; isInit reports whether it has.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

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
import org.pelrinia.android.module.Main.Fragment.HomeMessageFragment;
import org.pelrinia.android.module.Message.Activity.FaceBackActivity;

public class FishbubbleFragment extends XFragment {

    @BindView(R.id.home_msg_tablayout)
    MagicIndicator homeMsgTablayout;
    @BindView(R.id.home_msg_viewpager)
    ViewPager homeMsgViewpager;
    private FishbubbleMessageFragment fishbubbleMessageFragment;
    private HomeMessageFragment homeMessageFragment;
    private AttentionFriendsSharingFragment attentionFriendsSharingFragment;
    private StudyCrowdFragment studyCrowdFragment;
    @BindView(R.id.toolbar_full_reading_ll)
    RelativeLayout toolbarFullReadingLl;
    private List<Fragment> fragments;
    private HomePagerAdapter adapter;
    /**
     * Titles follow the order pages are added in initData; getPageTitle indexes this array by page
     * position.
     */
    private String[] titles = new String[]{"消息", "道友", "学习群"};
    /**
     * Fixed-size list backed by titles, used by the title strip adapter.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private boolean isInit = false;
    @BindView(R.id.statusBarView)
    View statusBar;
    @BindView(R.id.create_crowd_lay)
    RelativeLayout createCrowdLay;
    /**
     * Package-private so CreateCrowdClickListener can create and clear it; null whenever no popup
     * is alive.
     */
    CreateOrAddCrowdPopWindows createOrAddCrowdPopWindows;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fish_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sizes the placeholder view to the system status bar height, or 0 when that resource is
        // not found.
        statusBar.getLayoutParams().height = getStatusBarHeight();

        fragments = new ArrayList<>();
        // Reuses a message page the child fragment manager already holds, so updates reach the
        // instance on screen instead of a detached duplicate.
        fishbubbleMessageFragment = findMessagePage();
        attentionFriendsSharingFragment = new AttentionFriendsSharingFragment();
        studyCrowdFragment = new StudyCrowdFragment();
        FriendFragment friendFragment = new FriendFragment();
        // Add order fixes page indexes: 0 messages, 1 friends, 2 study groups; PageChangeListener
        // relies on index 2.
        fragments.add(fishbubbleMessageFragment);
        fragments.add(friendFragment);
        fragments.add(studyCrowdFragment);
        // Set only after the page list is filled, so isInit() true means the forwarding methods
        // have a message page.
        isInit = true;

        //顶部Tab
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the strip width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; mDataList is set at construction, so this returns 3 here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerHomeTitleView simplePagerTitleView = new SimplePagerHomeTitleView(context);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_1F));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the bind below carries the new position
                        // back to the strip.
                        homeMsgViewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected title shows only through its selected color.
                return null;
            }
        });
        homeMsgTablayout.setNavigator(commonNavigator);

        adapter = new HomePagerAdapter(getChildFragmentManager());
        homeMsgViewpager.setAdapter(adapter);
        // A limit of 3 covers all other pages (3 pages need only 2), so none is destroyed when
        // switching tabs.
        homeMsgViewpager.setOffscreenPageLimit(3);
        // Shows or hides the create-crowd entry as the selected page changes.
        homeMsgViewpager.addOnPageChangeListener(new PageChangeListener(this));
        // Forwards pager scroll and selection events to the title strip so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(homeMsgTablayout, homeMsgViewpager);

        // Empty handler; PageChangeListener replaces it on page 2 and clears it on other pages.
        createCrowdLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @OnClick({R.id.toolbar_full_reading_ll})
    public void onViewClicked() {
        // Bound to the toolbar view through the binding class, which wraps it in a debouncing
        // listener.
        FaceBackActivity.show(context);
    }

    /**
     * Serves pages from the fragments list and titles from the titles array, so both must stay the
     * same length and order.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Safe while the page count comes from fragments, which holds exactly three entries.
            return titles[position];
        }
    }

    public void updateConversation(V2TIMConversation v2TIMConversation) {
        // Skips the update when initData has not run yet.
        if(fishbubbleMessageFragment != null){
            fishbubbleMessageFragment.updateConversation(v2TIMConversation);
        }
    }

    public void addConversation(V2TIMConversation v2TIMConversation) {
        if(fishbubbleMessageFragment != null){
            fishbubbleMessageFragment.addConversation(v2TIMConversation);
        }
    }

    public void delC(String userId) {
        // No null check here: calling before initData throws.
        fishbubbleMessageFragment.delC(userId);
    }

    public void getInteractsData() {
        fishbubbleMessageFragment.getInteractsData();
    }

    public boolean isInit() {
        return isInit;
    }

    private FishbubbleMessageFragment findMessagePage() {
        // Returns the first match; with none found, a fresh page is created and later added by the
        // adapter.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof FishbubbleMessageFragment) {
                return (FishbubbleMessageFragment) f;
            }
        }
        return new FishbubbleMessageFragment();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public String getGroup_id() {
        // Returns null before initData has set the message page.
        if (fishbubbleMessageFragment == null) return null;
        return fishbubbleMessageFragment.getGroup_id();
    }

    public void updateDynamicMsg(int unread, int msg_type, int msg_total, String msg_user_id) {
        // Like delC, needs initData to have run first.
        fishbubbleMessageFragment.updateDynamicMsg(unread, msg_type, msg_total, msg_user_id);
    }
}
