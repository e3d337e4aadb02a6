/*
 * Hosts the home feed screen: three child pages in a ViewPager with a tab strip, a vertical
 * marquee of hot search topics, and a countdown header for the user's exam calendar. initData
 * builds the pages and tabs, subscribes to calendar refresh events, and asks the presenter for
 * calendar and hot-topic data; setHomeTopData and setHotData take the results and fill the header
 * and the marquee. The stored calendar result is then reused by the header click, the share path
 * and the save path. Those two paths check storage permission, wait for the avatar to load through
 * Glide, render the calendar layout off screen into an image file, and then either open a share
 * board or show a toast. The marquee timer is started and stopped from the lifecycle callbacks,
 * but only after setHotData has filled it.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerHomeTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.NoPaddingTextView;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.VerticalMarqueeLayout;
import org.pelrinia.android.lib.widget.dialog.CalendarTopDialog;
import org.pelrinia.android.lib.widget.pop.ShareBoardImgPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Fragment.AttentionReommendFragment;
import org.pelrinia.android.module.Attention.Fragment.AttentionUserFragment;
import org.pelrinia.android.module.Main.persent.HomeBbsPresent;
import org.pelrinia.android.module.Search.Activity.SearchActivity;
import org.pelrinia.android.module.Search.Model.SearchKeyWordResult;
import org.pelrinia.android.module.calendar.Activity.TestCalendarActivity;
import org.pelrinia.android.module.calendar.Model.HomeCalendarResult;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.pelrinia.android.module.push.Model.HotTopicBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HomeBbsFragment extends XFragment<HomeBbsPresent>{
    @BindView(R.id.home_bbs_tablayout)
    MagicIndicator homeBbsTablayout;
    @BindView(R.id.home_bbs_viewpager)
    ViewPager homeBbsViewpager;
    @BindView(R.id.home_header_calendar_tv)
    TextView homeHeaderCalendarTv;
    @BindView(R.id.home_header_calendar_lay)
    RelativeLayout homeHeaderCalendarLay;
    @BindView(R.id.statusBarView)
    View statusBar;

    @BindView(R.id.home_marquee)
    VerticalMarqueeLayout homeMarquee;
    @BindView(R.id.home_search_lay)
    LinearLayout homeSearchLay;

    @BindView(R.id.home_bbs_lay)
    LinearLayout homeBbsLay;

    // 标题
    private String[] titles = {"推荐","广场","关注" };

    /**
     * Fixed-size list view over the titles array; the tab navigator takes its count and labels
     * from here, so its order must match the order of the fragments list.
     */
    private List<String> mDataList = Arrays.asList(titles);
    /**
     * Filled in initData in tab order (0 home, 1 recommend, 2 user); the pager adapter indexes
     * straight into it, and cutAttention treats a non-empty list as proof that initData has run.
     */
    private List<Fragment> fragments;
    private HomePagerAdapter adapter;

    private HomeFragment homeFragment;
    private AttentionReommendFragment attentionReommendFragment;
    private AttentionUserFragment attentionUserFragment;

    private ACache aCache;

    /**
     * Last calendar result passed to setHomeTopData; stays null until then, and the header click,
     * Share and save all read it.
     */
    private HomeCalendarResult data;

    /**
     * Becomes true only once setHotData has filled the marquee; every lifecycle callback checks it
     * before touching the marquee timer.
     */
    private  boolean isInit = false;


    /**
     * Receives HomeFragment's jump events; it is called without a null check, so it must be set
     * before HomeFragment fires one.
     */
    private HomeJumpListener homeJumpListener;

    private LoadDialog loadDialog;
    /**
     * Day count written by the header click and by both image renderers; each one recomputes it
     * from data before use.
     */
    private int day;


    /**
     * Index of the selected page, updated by onPageSelected; the tab click handler and refresh()
     * use it to decide which child page to refresh.
     */
    private int currentPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_bbs;
    }

    @Override
    public void initData(Bundle bundle) {
        // Sizes the placeholder view to the system status bar height, so content starts below the
        // bar.
        statusBar.getLayoutParams().height = getStatusBarHeight();

        aCache = ACache.get(context);
        fragments = new ArrayList<Fragment>();
        homeFragment = new HomeFragment();
        // Forwards HomeFragment's jump position unchanged to the listener set on this fragment.
        homeFragment.setHomeJumpListener(new HomeFragment.HomeJumpListener() {
            @Override
            public void onHomeJump(int position) {
                homeJumpListener.onHomeJump(position);
            }
        });

        attentionReommendFragment = new AttentionReommendFragment();
        attentionUserFragment = new AttentionUserFragment();
        fragments.add(homeFragment);
        fragments.add(attentionReommendFragment);
        fragments.add(attentionUserFragment);


        // Each RefreshMyCalendar event posted on the bus reloads the calendar data; the
        // subscription is removed in onDestroyView.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar refreshMyCalendar) {
                //更新日历数据
                getHomeAdData();
            }
        });




        //初始化顶部导航栏
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tab titles across the full width of the strip rather than
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerHomeTitleView pagerTitleView = new SimplePagerHomeTitleView(context);
                pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setText(mDataList.get(index));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                pagerTitleView.setNormalColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_AD));

                pagerTitleView.setSelectedColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_1F));

                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected refreshes that page; tapping a
                        // different tab only switches pages, and currentPos is then updated by
                        // onPageSelected.
                        if (index == currentPos){
                            if (currentPos == 0){
                                homeFragment.refresh();
                            }else if (currentPos == 1){
                                attentionReommendFragment.refresh();
                            }else if (currentPos == 2){
                                attentionUserFragment.refresh();
                            }
                        }

                       homeBbsViewpager.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs; the selected tab is
                // marked only by its title colour.
                return null;
            }

        });
        homeBbsTablayout.setNavigator(commonNavigator);

        adapter = new HomePagerAdapter(getChildFragmentManager());
        homeBbsViewpager.setAdapter(adapter);

        // With three pages, a limit of 3 keeps every child fragment alive, so switching tabs does
        // not recreate them or lose their scroll state.
        homeBbsViewpager.setOffscreenPageLimit(3);

        homeBbsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Links tab selection and pager scrolling in both directions, so swiping moves the
        // highlighted title.
        ViewPagerHelper.bind(homeBbsTablayout, homeBbsViewpager);

        getHomeAdData();

        getHotData();
    }

    /**
     * Serves the pre-built fragments by position; count and titles come from the fragments list
     * and titles array, which have to stay the same length and in the same order.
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
     * 获取日历信息
     */
    public void getHomeAdData(){
        Map<String, String> map = new HashMap<>();
        // The uid is turned into a string by appending an empty string, because the request map
        // holds only strings.
        map.put("uid",AccountManager.getInstance(getContext()).getAccount().getUid() + "");
        getP().getHomeTopData(getActivity(),map);
    }

    /**
     * Stores the result for later clicks, then fills the header with the day count when the result
     * carries calendar info, or with 0 when it does not. The popup dialog opens automatically at
     * most once per user per day: it opens only when the per-user cache entry is missing, and
     * showing it writes that entry again.
     */
    public void setHomeTopData(HomeCalendarResult data) {

        this.data = data;
        String home_calendar  = aCache.getAsString("home_calendar" + AccountManager.getInstance(context).getAccount().getUid());
        if (data.getResult().getInfo() != null){
            final CalendarTopDialog calendarTopDialog = new CalendarTopDialog(getActivity(), 1);
            // This local day shadows the field; the field keeps whatever value it had before.
            int day = ToComputeUtils.getComputeDay(data.getResult().getInfo().getExamination_time(),data.getResult().getNow_time());
            homeHeaderCalendarTv.setText(day+"");

            calendarTopDialog.setOnSubmitClickListener(new CalendarTopDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(int choice) {
                    // Choice 1 takes the share path (permission, then render and share board); any
                    // other choice takes the save-to-gallery path.
                    if (choice == 1){
                        CheckPermission();
                    }else{
                        saveCheckPermission();
                    }
                }
            });
            if (TextUtils.isEmpty(home_calendar)){
                calendarTopDialog.showDialog(day,data.getResult().getInfo().getTitle()
                        ,data.getResult().getInfo().getExamination_id()+""
                        ,data.getResult().getInfo().getUser_examination_id()+""
                        ,data.getResult().getNum()
                        ,data.getResult().getClock_num()
                        ,data.getResult().getInspirational_str()
                        ,data.getResult().getInfo().getExamination_time()
                        ,data.getResult().getInfo().getWeek()
                        ,data.getResult().getInfo().getExamination_img());

                // The entry lives for the seconds left until the next local midnight, so the auto
                // dialog comes back the next day; at 22:00 local time, for example,
                // getTimesnight() minus now gives 7200 seconds.
                aCache.put("home_calendar" + AccountManager.getInstance(context).getAccount().getUid(),"home_calendar",(int)(((int)getTimesnight() - (System.currentTimeMillis() / 1000))));

            }
            }else{
            homeHeaderCalendarTv.setText(0+"");
        }
    }





    @Override
    public HomeBbsPresent newP() {
        return new HomeBbsPresent();
    }




    @OnClick({R.id.home_search_lay,R.id.home_header_calendar_lay})
    @SingleClick
    public void onViewClicked(View view) {
        // @SingleClick wraps this handler; the search row opens search, and the calendar header
        // either shows the dialog again or opens the calendar setup screen.
        switch (view.getId()) {
            case R.id.home_search_lay:
                //跳转到搜索页面
                SearchActivity.show(context);

                break;
            case R.id.home_header_calendar_lay:
                // The dialog needs loaded calendar info; with no data yet, or no info for this
                // user, the calendar activity opens instead.
                if (data != null && data.getResult().getInfo() != null){
                    final CalendarTopDialog calendarTopDialog = new CalendarTopDialog(getActivity(), 1);
                    calendarTopDialog.setOnSubmitClickListener(new CalendarTopDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(int choice) {
                            if (choice == 1){
                                CheckPermission();
                            }else{
                                saveCheckPermission();
                            }
                        }
                    });
                     // The day count is recomputed from the stored exam time and server time, and
                     // the result is kept in the field.
                     day = ToComputeUtils.getComputeDay(data.getResult().getInfo().getExamination_time(),data.getResult().getNow_time());
                    calendarTopDialog.showDialog(day,data.getResult().getInfo().getTitle()
                            ,data.getResult().getInfo().getExamination_id()+""
                            ,data.getResult().getInfo().getUser_examination_id()+""
                            ,data.getResult().getNum()
                            ,data.getResult().getClock_num()
                            ,data.getResult().getInspirational_str()
                            ,data.getResult().getInfo().getExamination_time()
                            ,data.getResult().getInfo().getWeek()
                            ,data.getResult().getInfo().getExamination_img());

                }else{
                    TestCalendarActivity.show(context);
                    }
                break;
        }
    }

    /**
     * Jumps to the third page and refreshes it; the guard skips this when initData has not yet
     * built the fragments.
     */
    public void cutAttention() {
        if (fragments!=null && fragments.size()>0){
            homeBbsViewpager.setCurrentItem(2);
            attentionUserFragment.refresh();
        }
    }

    public void setHomeJumpListener(HomeJumpListener homeJumpListener) {
        this.homeJumpListener = homeJumpListener;
    }



    public interface HomeJumpListener{
         void onHomeJump(int position);
    }




    private List<View> mViews;

    /**
     * Builds one marquee row showing the topic name; the view is inflated against the marquee for
     * layout params but not attached, and the marquee takes ownership of it through setViewList.
     */
    private View inflateView(LayoutInflater inflater,VerticalMarqueeLayout rootView,final HotTopicBean messageResult) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        View view = inflater.inflate(R.layout.item_home_search_marquee, rootView, false);

        TextView home_tag = view.findViewById(R.id.home_search_marquee);

        home_tag.setText(messageResult.getName());



        return view;
    }



    /**
     * Asks the presenter for hot search keywords.
     */
    public void getHotData(){
        getP().getsearchKeyWord(context);
    }


    /**
     * Fills the marquee with one row per topic and marks the marquee as ready; an empty list or
     * one longer than 15 returns early, leaving the marquee and isInit unchanged.
     */
    public void setHotData(SearchKeyWordResult data) {
        if (data.getResult().getTopic().size() == 0 || data.getResult().getTopic().size() > 15){
            return;
        }

        mViews = new ArrayList<View>();

        mViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < data.getResult().getTopic().size(); i++) {
            View view = inflateView(inflater, homeMarquee, data.getResult().getTopic().get(i));
            mViews.add(view);
        }
        homeMarquee.setViewList(mViews);
        isInit = true;
    }

    /**
     * When the fragment is hidden or shown by a transaction, the marquee stops or restarts;
     * restarting also needs at least one row.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isInit){
            if (hidden){
                homeMarquee.stopTimer();
            }else{
                if (mViews !=null && mViews.size() >0){
                    homeMarquee.startTimer();

                }
            }
        }
    }

    /**
     * Refreshes only the page that is selected now, using the same index mapping as the tab re-tap
     * handler.
     */
    public void refresh() {
        if (currentPos == 0){
            homeFragment.refresh();
        }else if (currentPos == 1){
            attentionReommendFragment.refresh();
        }else if (currentPos == 2){
            attentionUserFragment.refresh();
        }
    }

    /**
     * The timer restarts only when the marquee has been filled with at least one view.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isInit){
            if (mViews != null && mViews.size() >0){
                homeMarquee.startTimer();
            }
        }
    }

    /**
     * Stops the marquee while the fragment is not in the foreground; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isInit){
            homeMarquee.stopTimer();
        }
    }

    /**
     * The timer is started before super.onResume runs, under the same filled-marquee condition as
     * onStart.
     */
    @Override
    public void onResume() {
        if (isInit){
            if (mViews != null && mViews.size() >0){
                homeMarquee.startTimer();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removes the bus subscription registered in initData, so calendar events stop reaching a
        // fragment with no views.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }



    /**
     * Passed to the share board; every callback is empty, so share success, error and cancel get
     * no handling here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    /**
     * Entry to the share path: does nothing if the host activity is finishing; on API 23 and above
     * it requests storage management and shares only if every permission in the request was
     * granted.
     */
    public void CheckPermission() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When a denial is marked as permanent, the system settings page for
                            // these permissions is opened, since asking again would not show a
                            // prompt.
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    /**
     * Shows a loading dialog, loads the avatar with Glide (disk cache off), and does all rendering
     * in onResourceReady, so the image is built only after the avatar request has completed; a
     * failed load only closes the dialog. It reads the stored data field, so it expects
     * setHomeTopData to have supplied calendar info first.
     */
    public void Share() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View view = LayoutInflater.from(context).inflate(R.layout.create_pic_calendar, null);
                RoundedImageView calendarIg = view.findViewById(R.id.home_ad_dialog_ig);

                TextView calendarTitle = view.findViewById(R.id.home_ad_dialog_title);
                NoPaddingTextView calendarOne = view.findViewById(R.id.home_calendar_dialog_one);
                NoPaddingTextView calendarTwo = view.findViewById(R.id.home_calendar_dialog_two);
                NoPaddingTextView calendarThree = view.findViewById(R.id.home_calendar_dialog_three);
                TextView calendarTime = view.findViewById(R.id.home_calendar_dialog_time);
                TextView calendarSign= view.findViewById(R.id.home_calendar_dialog_sign);
                TextView calendarData = view.findViewById(R.id.home_calendar_dialog_study);
                ImageView home_calendar_dialog_avater = view.findViewById(R.id.home_calendar_dialog_avater);
                TextView home_calendar_dialog_nickname = view.findViewById(R.id.home_calendar_dialog_nickname);
                //今天，几月几号，星期
                TextView home_calendar_dialog_today = view.findViewById(R.id.home_calendar_dialog_today);




                day = ToComputeUtils.getComputeDay(data.getResult().getInfo().getExamination_time(),data.getResult().getNow_time());
                // The day count is spread over three digit views, hundreds, tens and units; for
                // example, 257 gives 2, 5, 7. A count of 1000 or more puts everything above the
                // tens into the first view, so 1234 gives 12, 3, 4.
                if (day >= 100){
                    int one = day / 100;
                    int two = day % 100 / 10;
                    int three = day % 100 % 10;
                    //根据天数的百位数填充
                    calendarOne.setText(one+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(two+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(three+"");


                }else if (day >= 10){
                    // For counts from 10 to 99 the hundreds digit works out to 0; for example, 42
                    // gives 0, 4, 2.
                    int one = day / 100;
                    int two = day % 100 / 10;
                    int three = day % 100 % 10;
                    //根据天数的百位数填充
                    calendarOne.setText(one+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(two+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(three+"");


                }else if(day >= 0){
                    //根据天数的百位数填充
                    calendarOne.setText(0+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(0+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(day+"");
                }else{
                    //根据天数的百位数填充
                    calendarOne.setText(0+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(0+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(0+"");

                }
                calendarSign.setText(data.getResult().getInspirational_str());
                // The summary line joins how many people are preparing and how many checked in
                // today.
                calendarData.setText(data.getResult().getNum() + "人正在备考" + "   " +data.getResult().getClock_num()+ "人今日已打卡");
                // The exam time is in epoch seconds; it is formatted to a date and minute and
                // followed by the weekday label sent by the server.
                calendarTime.setText(getStrTime(data.getResult().getInfo().getExamination_time() +"") + " 星期" + data.getResult().getInfo().getWeek());

                Date date = new Date(System.currentTimeMillis());
                // The current time goes in as epoch seconds to match getTodayTime's input; the
                // weekday comes from the device calendar.
                home_calendar_dialog_today.setText("今天是"+getTodayTime(System.currentTimeMillis()/1000+ "" ) + "星期" +getWeekOfDate(date));
                calendarTitle.setText(data.getResult().getInfo().getTitle());
                ImageLoader.getSingleton().displayCircleImage(context,AccountManager.getInstance(context).getAccount().getAvatar(),home_calendar_dialog_avater);
                home_calendar_dialog_nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());


                // Lays the detached view out as a square 351dp on each side, so it can be drawn
                // without ever being attached to a window.
                CreateImageUtils.layoutView(view,(int)HomeBbsFragment.this.getResources().getDimension( R.dimen.dp_351), (int)HomeBbsFragment.this.getResources().getDimension(R.dimen.dp_351));
                String savePath = CreateImageUtils.viewSaveToImage(view,"calendar_"+System.currentTimeMillis());
                // Asks the media scanner to index the new file, so it shows up in the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                ShareBoardImgPopWindows shareBoardImgPopWindows = new ShareBoardImgPopWindows(context,savePath,umShareListener, new ShareBoardPopWindows.onReportListener() {
                    @Override
                    public void oReportClick(int choice) {

                    }
                });
                shareBoardImgPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The share board is anchored at the bottom centre of the layout found by id
                // through context.
                shareBoardImgPopWindows.showAtLocation((View) context.findViewById(R.id.home_bbs_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);


                loadDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }
        };
        // The avatar is loaded only to drive the target's callbacks; with disk caching off, each
        // call fetches it again.
        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }


    /**
     * Turns an epoch-seconds string into "yyyy/MM/dd HH:mm" in the device time zone; for example,
     * "0" gives 1970/01/01 00:00 on a UTC device. Input that is not numeric makes Long.valueOf
     * throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);

        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
     * array from "日" to "六"; for example, a Wednesday gives 4 - 1 = 3, which is "三".
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = { "日", "一", "二", "三", "四", "五", "六" };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    /**
     * Same epoch-seconds conversion as getStrTime, but only month and day, in the "MM月dd日"
     * pattern.
     */
    public static String getTodayTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(cc_time);

        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    /**
     * Entry to the save path; it mirrors CheckPermission but ends in save() instead of Share().
     */
    public void saveCheckPermission() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                save();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            save();
        }
    }

    /**
     * Builds the same calendar image as Share, but through CreateImageSaveUtils, and finishes with
     * a toast instead of the share board; the loading dialog closes on both success and load
     * failure.
     */
    public void save() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View view = LayoutInflater.from(context).inflate(R.layout.create_pic_calendar, null);
                RoundedImageView calendarIg = view.findViewById(R.id.home_ad_dialog_ig);

                TextView calendarTitle = view.findViewById(R.id.home_ad_dialog_title);
                NoPaddingTextView calendarOne = view.findViewById(R.id.home_calendar_dialog_one);
                NoPaddingTextView calendarTwo = view.findViewById(R.id.home_calendar_dialog_two);
                NoPaddingTextView calendarThree = view.findViewById(R.id.home_calendar_dialog_three);
                TextView calendarTime = view.findViewById(R.id.home_calendar_dialog_time);
                TextView calendarSign= view.findViewById(R.id.home_calendar_dialog_sign);
                TextView calendarData = view.findViewById(R.id.home_calendar_dialog_study);
                ImageView home_calendar_dialog_avater = view.findViewById(R.id.home_calendar_dialog_avater);
                TextView home_calendar_dialog_nickname = view.findViewById(R.id.home_calendar_dialog_nickname);
                //今天，几月几号，星期
                TextView home_calendar_dialog_today = view.findViewById(R.id.home_calendar_dialog_today);




                day = ToComputeUtils.getComputeDay(data.getResult().getInfo().getExamination_time(),data.getResult().getNow_time());
                // Digit split identical to Share: 257 gives 2, 5, 7, while 42 gives 0, 4, 2.
                if (day >= 100){
                    int one = day / 100;
                    int two = day % 100 / 10;
                    int three = day % 100 % 10;
                    //根据天数的百位数填充
                    calendarOne.setText(one+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(two+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(three+"");


                }else if (day >= 10){
                    int one = day / 100;
                    int two = day % 100 / 10;
                    int three = day % 100 % 10;
                    //根据天数的百位数填充
                    calendarOne.setText(one+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(two+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(three+"");


                }else if(day >= 0){
                    //根据天数的百位数填充
                    calendarOne.setText(0+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(0+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(day+"");
                }else{
                    //根据天数的百位数填充
                    calendarOne.setText(0+"");
                    //根据天数的十位数填充
                    calendarTwo.setText(0+"");
                    //根据天数的个位数数填充
                    calendarThree.setText(0+"");

                }
                calendarSign.setText(data.getResult().getInspirational_str());
                calendarData.setText(data.getResult().getNum() + "人正在备考" + "   " +data.getResult().getClock_num()+ "人今日已打卡");
                calendarTime.setText(getStrTime(data.getResult().getInfo().getExamination_time() +"") + " 星期" + data.getResult().getInfo().getWeek());

                Date date = new Date(System.currentTimeMillis());
                home_calendar_dialog_today.setText("今天是"+getTodayTime(System.currentTimeMillis()/1000+ "" ) + "星期" +getWeekOfDate(date));
                calendarTitle.setText(data.getResult().getInfo().getTitle());
                ImageLoader.getSingleton().displayCircleImage(context,AccountManager.getInstance(context).getAccount().getAvatar(),home_calendar_dialog_avater);
                home_calendar_dialog_nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());


                // Renders at the same 351dp square as Share, so both paths produce images of
                // identical size.
                CreateImageSaveUtils.layoutView(view,(int)HomeBbsFragment.this.getResources().getDimension( R.dimen.dp_351), (int)HomeBbsFragment.this.getResources().getDimension(R.dimen.dp_351));
                String savePath = CreateImageSaveUtils.viewSaveToImage(view,"calendar_"+System.currentTimeMillis());
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                ToastView.toast(context,"保存成功，请在手机相册查看");


                loadDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }
        };
        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }
    /**
     * 计算状态栏高度
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimen (getIdentifier returns 0),
        // which leaves the placeholder view with no height.
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Returns the next local midnight as epoch seconds: it moves to tomorrow and zeroes the hour,
     * minute, second and millisecond. The cast to int holds epoch seconds up to Integer.MAX_VALUE.
     */
    public int getTimesnight() {
        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DAY_OF_YEAR, 1);// 增加一天
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.SECOND, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.MILLISECOND, 0);
        return  (int)(cd.getTimeInMillis() / 1000);
    }
}
