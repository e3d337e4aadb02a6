/*
 * Builds the signed-in user's own profile screen: a collapsing header with avatar, badges, tags
 * and counters, today's and total study figures, a VIP banner, a grid of joined study crowds, and
 * a four-page tab pager. initData creates the views and the crowd adapter, subscribes to bus
 * events, loads the cached crowd list, then asks the presenter for profile, today's study and VIP
 * data. The public set* methods and getToCrowdInfo take those result types and paint the screen.
 * Fields hold the shared state: rgb is the palette colour that tints the toolbar and status bar as
 * the app bar scrolls, attention_nums is the follow count that bus events adjust, userCrowdList is
 * mirrored into the CrowdManager cache, and lists keeps profile results for the report and friend
 * actions. All bus subscriptions are dropped in onDestroy.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.robinhood.ticker.TickerView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.pelrinia.android.lib.Message.RefreshUserDot;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.Message.TogetherToCreateTimeMsg;
import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdCacheMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.model.CrowdManager;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.NotFriendslWindows;
import org.pelrinia.android.lib.widget.pop.OtherPersonalWindows;
import org.pelrinia.android.module.Crowd.Activity.AddStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Activity.MyStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Adapter.MyAddCrowdAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Main.persent.MyCenterPresent;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.User.Activity.EditProfileActivity;
import org.pelrinia.android.module.User.Activity.MyFansActivity;
import org.pelrinia.android.module.User.Activity.MyFollowActivity;
import org.pelrinia.android.module.User.Activity.MyGiveActivity;
import org.pelrinia.android.module.User.Activity.MyScanQrCodeActivity;
import org.pelrinia.android.module.User.Activity.ShowBigImageActivity;
import org.pelrinia.android.module.User.Activity.SignInActivity;
import org.pelrinia.android.module.User.Fragment.UserCalendarFragment;
import org.pelrinia.android.module.User.Fragment.UserDynamicFragment;
import org.pelrinia.android.module.User.Fragment.UserLikeFragment;
import org.pelrinia.android.module.User.Fragment.UserNoteFragment;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.User.Model.UserTargetBean;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.RenZhengActivity;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.pelrinia.android.module.renzheng.RenZhengResultActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.BlurTransformation;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class MyCenterFragment extends XFragment<MyCenterPresent> {

    //PHOTO PICKED WITH CAMERA
    private static final int PICK_FROM_CAMERA = 1;
    //PHOTO PICKED WITH EXISTING PHOTOS
    private static final int PICK_FROM_FILE = 3;
    //CROP FROM CAMERA
    private static final int CROP_FROM_CAMERA = 2;
    @BindView(R.id.personal_center_scan_qr)
    ImageView personalCenterScanQr;
    @BindView(R.id.personal_center_toolbar_back_btn)
    ImageView personalCenterToolbarBackBtn;
    @BindView(R.id.personal_center_toolbar_back_bt)
    RelativeLayout personalCenterToolbarBackBt;
    @BindView(R.id.personal_center_toolbar_sign_btn)
    RelativeLayout personalCenterToolbarSignBtn;
    @BindView(R.id.personal_center_bg)
    ImageView personalCenterBg;
    @BindView(R.id.personal_center_vip)
    ImageView personalCenterVip;
    @BindView(R.id.personal_center_renzheng_real)
    ImageView personalCenterRenzhengReal;
    @BindView(R.id.personal_cneter_editinfo_dot)
    View personalCneterEditinfoDot;
    @BindView(R.id.my_center_renzheng)
    ImageView myCenterRenzheng;
    @BindView(R.id.personal_cneter_avater)
    CircleImageView personalCneterAvater;
    @BindView(R.id.personal_cneter_avater_lay)
    RelativeLayout personalCneterAvaterLay;
    @BindView(R.id.personal_center_username)
    TextView personalCenterUsername;
    @BindView(R.id.personal_center_sex)
    ImageView personalCenterSex;
    @BindView(R.id.personal_center_id)
    TextView personalCenterId;
    @BindView(R.id.personal_center_tag_lay)
    LinearLayout personalCenterTagLay;
    @BindView(R.id.personal_center_likenum)
    TextView personalCenterLikenum;
    @BindView(R.id.personal_center_like_lay)
    LinearLayout personalCenterLikeLay;
    @BindView(R.id.personal_center_fan_num)
    TextView personalCenterFanNum;
    @BindView(R.id.personal_center_fan_lay)
    LinearLayout personalCenterFanLay;
    @BindView(R.id.personal_center_attention_lay)
    LinearLayout personalCenterAttentionLay;
    @BindView(R.id.personal_center_attention_num)
    TextView personalCenterAttentionNum;
    @BindView(R.id.personal_center_num_lay)
    LinearLayout personalCenterNumLay;
    @BindView(R.id.personal_center_sign)
    TextView personalCenterSign;
    @BindView(R.id.personal_cneter_editinfo)
    TextView personalCneterEditinfo;
    @BindView(R.id.personal_cneter_editinfo_lay)
    LinearLayout personalCneterEditinfoLay;
    @BindView(R.id.personal_cneter_renzheng)
    LinearLayout personalCneterRenzheng;
    @BindView(R.id.study_today_now_minute)
    TickerView studyTodayNowMinute;
    @BindView(R.id.study_today_now_minute_unit)
    TextView studyTodayNowMinuteUnit;
    @BindView(R.id.study_today_now_hour)
    TickerView studyTodayNowHour;
    @BindView(R.id.study_today_now_hour_unit)
    TextView studyTodayNowHourUnit;
    @BindView(R.id.study_today_now_num)
    TickerView studyTodayNowNum;
    @BindView(R.id.study_today_unit)
    TextView studyTodayUnit;
    @BindView(R.id.study_today_sum_num)
    TickerView studyTodaySumNum;
    @BindView(R.id.study_today_sun_minute)
    TickerView studyTodaySunMinute;
    @BindView(R.id.study_today_sun_minute_date)
    TextView studyTodaySunMinuteDate;
    @BindView(R.id.study_today_sun_hour)
    TickerView studyTodaySunHour;
    @BindView(R.id.study_today_sun_hour_date)
    TextView studyTodaySunHourDate;
    @BindView(R.id.my_centern_cutbg)
    LinearLayout myCenternCutbg;
    @BindView(R.id.my_center_crowd_lay)
    LinearLayout myCenterCrowdLay;
    @BindView(R.id.my_center_study_lay)
    RelativeLayout myCenterStudyLay;
    @BindView(R.id.my_center_vip_lay)
    RelativeLayout myCenterVipLay;
    @BindView(R.id.my_center_vip_tv)
    TextView myCenterVipTv;
    @BindView(R.id.my_crowd_list_recyclerview)
    RecyclerView myCrowdListRecyclerview;
    @BindView(R.id.personal_center_top_lay)
    RelativeLayout personalCenterTopLay;
    @BindView(R.id.personal_center_toolbar)
    Toolbar personalCenterToolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.personal_center_tablayout)
    MagicIndicator personalCenterTablayout;
    @BindView(R.id.personal_center_pager)
    ViewPager personalCenterPager;
    @BindView(R.id.personal_cneter_info_appbarlayout)
    AppBarLayout personalCneterInfoAppbarlayout;
    @BindView(R.id.container)
    CoordinatorLayout container;

    /**
     * Identity label taken from the last profile result in setData; onResume puts it back as the
     * first tag so the tag row keeps it after being rebuilt.
     */
    private String identity_name;
    /**
     * Host callback used by the toolbar back button; it must be set through setHomeJumpListener
     * before that button is clicked, because onClick calls it without a null check.
     */
    private HomeJumpListener homeJumpListener;
    private Uri mUri;
    private AccountManager mAccountManager;
    private File mFile;
    /**
     * Tab titles, in the same order as the fragments list built in initView: index 0 is the
     * dynamic page, 1 the note page, 2 the liked page and 3 the calendar page.
     */
    private String titles[] = new String[]{"动态", "日记", "赞过", "考试"};
    private List<Fragment> fragments;
    private PersonalCenterPagerAdapter adapter;
    /**
     * Fixed-size list view over titles that feeds the tab navigator's count and labels, so it
     * always has as many entries as the pager has fragments.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private UserDynamicFragment userDynamicFragment;
    private UserNoteFragment userNoteFragment;
    private UserLikeFragment userLikeFragment;
    private UserCalendarFragment userCalendarFragment;
    /**
     * Colour picked from the header image by Palette; it starts at 0, so changeAlpha(rgb, f)
     * returns fully transparent black until a palette result arrives.
     */
    private int rgb;
    /**
     * Last header state passed to groupChange: 1 when fully expanded, 2 when fully collapsed, 0
     * while between the two.
     */
    private int lastState = 1;
    private String imgPath;
    private LoadDialog loadDialog;
    private String mIm_id;
    private int mUser_friend;
    private int mUser_attention;
    private String mAvatar, userImgUrl;
    /**
     * Checked in the offset listener to decide whether intermediate fractions reach groupChange;
     * nothing in this class assigns it.
     */
    private CollapsingToolbarLayoutState state;
    String label;
    Uri uritempFile;
    private String imgSrc;
    private PopupWindow mPopupWindow;
    private final static int REQUEST_CODE_CHOOSE = 23;
    private int position;
    /**
     * Profile results appended by setData; the report actions read the entry at index position,
     * and getResult reads entry 0 for the IM id.
     */
    private List<UserPersonalCenterResult> lists;
    private int typeUid = 0;
    private MyAddCrowdAdapter myAddCrowdAdapter;
    /**
     * Backing list of MyAddCrowdAdapter; setUserCrowdData keeps at most four entries and initCache
     * loads whatever the cache holds.
     */
    private List<CrowdResultBean> userCrowdList;
    /**
     * CrowdManager singleton that stores the crowd list as a JSON string between launches.
     */
    private CrowdManager instance;
    private DecimalFormat decimalFormat;
    /**
     * Follow count seeded from the profile in setData and then changed in place by
     * UpdateAttentionMsg events, so the counter updates without another request.
     */
    private int attention_nums;
    /**
     * Footer for the crowd grid; it must exist before initView, which attaches its footerView to
     * the adapter.
     */
    private StudyCrowdFooterViewHolder viewHolder;
    /**
     * URL currently loaded into the header background, either the background image URL or the
     * avatar when no background is set; onResume and setData compare against it so the image
     * reloads only when the URL changes.
     */
    private String old_bg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    /**
     * Entry point from the XFragment base. The order matters: the footer holder is built before
     * initView, initView creates myAddCrowdAdapter before initCache fills it, and the network
     * requests start last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        userCrowdList = new ArrayList<>();
        // The holder inflates its footer from context, so context must already be set when
        // initData runs.
        viewHolder = new StudyCrowdFooterViewHolder();
        loadDialog = new LoadDialog(context, false, "上传中");
        decimalFormat = new DecimalFormat("0.0");
        // initView must come before initCache, because initCache calls myAddCrowdAdapter, which is
        // null until initView creates it.
        initView();
        initStatus();
        initEventBus();
        initCache();
        // Starts three independent presenter requests: the profile (getData), today's study
        // figures (getTodayData) and VIP state (getVipData).
        getData(true);
        getTodayData();
        getVipData();
        personalCneterEditinfo.setVisibility(View.VISIBLE);
        // A background image URL takes priority for the header. With none set, the avatar URL is
        // used, and old_bg records the choice for later comparisons.
        if (!TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
            old_bg = mAccountManager.getAccount().getBackground_image_url();
            RequestOptions mRequestOptions = RequestOptions
                    .bitmapTransform(new BlurTransformation(context, 80));
            Glide.with(this).load(old_bg).into(personalCenterBg);
        } else {
            old_bg = mAccountManager.getAccount().getAvatar();
            RequestOptions mRequestOptions = RequestOptions
                    .bitmapTransform(new BlurTransformation(context, 80));
            Glide.with(this).load(old_bg).into(personalCenterBg);
        }
        // VIP changes elsewhere in the app post RefreshVip, and the fragment then asks for fresh
        // VIP data.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshVip>() {
            @Override
            public void onEvent(RefreshVip refreshVip) {
                getVipData();
            }
        });
        // RefreshUserDot only hides the edit-profile dot. setData shows it again when the next
        // profile has a modifytage other than 100.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshUserDot>() {
            @Override
            public void onEvent(RefreshUserDot userDot) {
                personalCneterEditinfoDot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds userCrowdList from the cached JSON. It clears first, so calling it again (for
     * example from UpdateCrowdCacheMsg) replaces the entries instead of appending to them.
     */
    private void initCache() {
        userCrowdList.clear();
        instance = CrowdManager.getInstance(context);
        // An empty cache string and an empty parsed array both lead to the same result: the crowd
        // section is hidden.
        if (!TextUtils.isEmpty(instance.getCrowdList())) {
            List<CrowdResultBean> user_crowd_list = JSON.parseArray(instance.getCrowdList(), CrowdResultBean.class);
            if (user_crowd_list != null && user_crowd_list.size() > 0) {
                myCenterCrowdLay.setVisibility(View.VISIBLE);
                // Four or more crowds turn the footer into a centred "more" icon; fewer show the
                // add-crowd icon scaled to fill. The footer's click handler makes the same
                // four-item split.
                if (user_crowd_list.size() >= 4) {
                    if (viewHolder != null) {
                        viewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.CENTER);
                        viewHolder.crowdMoreImg.setImageResource(R.drawable.add_crowd_more_icon);
                    }
                    if (myAddCrowdAdapter.getFooterLayout() != null) {
                        myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewHolder != null) {
                        viewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewHolder.crowdMoreImg.setImageResource(R.drawable.add_study_crowd_icon);
                    }
                    if (myAddCrowdAdapter.getFooterLayout() != null) {
                        myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                    }
                }
                // The cached list is shown as stored, with no four-item cap. The cap is applied
                // when setUserCrowdData writes the cache.
                userCrowdList.addAll(user_crowd_list);
                myAddCrowdAdapter.notifyDataSetChanged();
            } else {
                myCenterCrowdLay.setVisibility(View.GONE);
            }
        } else {
            myCenterCrowdLay.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the screen in sync with events posted on the shared bus; each callback re-requests or
     * reloads only the part of the screen it affects.
     */
    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeTodoInfo>() {

            @Override
            public void onEvent(TimeTodoInfo timeTodo) {
                getTodayData();
            }
        });
        // Applies follow changes to the local counter instead of refetching the profile.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateAttentionMsg>() {

            @Override
            public void onEvent(UpdateAttentionMsg attentionMsg) {
                // Type 2 adds the carried count, type 1 adds one, and any other type subtracts
                // one. Example: starting at 10, a type 2 event carrying 3 gives 13, and a later
                // type 0 event gives 12.
                if (attentionMsg.getType() == 2) {
                    attention_nums = attention_nums + attentionMsg.getAttention_num();
                } else if (attentionMsg.getType() == 1) {
                    attention_nums = attention_nums + 1;
                } else {
                    attention_nums = attention_nums - 1;
                }
                personalCenterAttentionNum.setText(attention_nums + "");
            }
        });
        // Another screen has rewritten the crowd cache, so the grid is rebuilt from it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdCacheMsg>() {

            @Override
            public void onEvent(UpdateCrowdCacheMsg userdrunkMsg) {
                initCache();
            }
        });
        // Profile edits trigger a full profile request. The result repaints the name, tags, badges
        // and background.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateUserInfoMessage>() {
            @Override
            public void onEvent(UpdateUserInfoMessage message) {
                getData(true);
            }
        });
    }

    /**
     * Unregisters this fragment from the bus before the base teardown, so callbacks stop touching
     * views that are gone.
     */
    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks the presenter for the current user's study figures for today. The one_day parameter
     * uses the device's default time zone.
     */
    public void getTodayData() {
        Date date = new Date();
        // The yyyy-MM-dd pattern gives a zero-padded year-month-day key, the same format for every
        // request.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        map.put("one_day", simpleDateFormat.format(date));
        getP().getTodayData(getActivity(), map);
    }

    /**
     * Paints today's session count, today's study time, the total session count and the total
     * study time. Nothing changes when the result object is null.
     */
    public void setTodayDate(TodayDateResult todayDate) {
        if (todayDate.getResult() != null) {
            setTickerView(studyTodayNowNum);
            studyTodayNowNum.setText(todayDate.getResult().getToday_timing() + "");
            setTickerView(studyTodayNowHour);
            setTickerView(studyTodayNowMinute);
            // today_study is converted through Double and truncated to int. The arithmetic below
            // treats it as a number of minutes.
            int hour_int = Double.valueOf(todayDate.getResult().getToday_study()).intValue();
            DecimalFormat df = new DecimalFormat("0");
            // hour reduces to minutes / 60 and minute to minutes % 60. Example: 135 gives hour "2"
            // and minute "15"; 45 gives hour "0" and minute "45".
            String hour = df.format((hour_int * 60 / 60) / 60);
            String minute = new DecimalFormat("0").format((hour_int * 60) % 3600 / 60);
            // Display cases: one hour or more (minutes × 60 ≥ 3600) shows hours, adding minutes
            // when they are not zero; from 1 to 59 minutes only the minute ticker shows; zero or
            // negative shows "0" minutes.
            if (hour_int > 0) {
                if ((hour_int * 60) >= 3600) {
                    int hour2 = Integer.parseInt(hour);
                    // Past 999 hours the minute ticker and its unit are hidden and only hours
                    // show, to keep the number short.
                    if (hour2 > 999) {
                        studyTodayNowHour.setVisibility(View.VISIBLE);
                        studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                        studyTodayNowMinute.setVisibility(View.GONE);
                        studyTodayNowMinuteUnit.setVisibility(View.GONE);
                        // Past 9999 hours the value becomes tens of thousands with a W suffix.
                        // Example: 12000 hours → div(12000, 10000) → "1.2" → "1.2W".
                        if (hour2 > 9999) {
                            String sun = div(hour2, 10000);
                            studyTodayNowHour.setText(sun + "W");
                        } else {
                            studyTodayNowHour.setText(hour + "");
                        }
                    } else {
                        // An exact hour count such as 120 minutes (hour "2", minute "0") hides the
                        // minute ticker instead of showing "0".
                        if (minute.equals("0")) {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.GONE);
                            studyTodayNowMinuteUnit.setVisibility(View.GONE);
                            studyTodayNowHour.setText(hour + "");
                        } else {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.VISIBLE);
                            studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                            studyTodayNowHour.setText(hour + "");
                            studyTodayNowMinute.setText(minute + "");
                        }
                    }
                } else {
                    // Under one hour, for example 45 minutes, only the minute ticker and its unit
                    // are shown.
                    studyTodayNowHour.setVisibility(View.GONE);
                    studyTodayNowHourUnit.setVisibility(View.GONE);
                    studyTodayNowMinute.setVisibility(View.VISIBLE);
                    studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                    studyTodayNowMinute.setText(minute + "");
                }
            } else {
                studyTodayNowHour.setVisibility(View.GONE);
                studyTodayNowHourUnit.setVisibility(View.GONE);
                studyTodayNowMinute.setVisibility(View.VISIBLE);
                studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                studyTodayNowMinute.setText("0");
            }
            setTickerView(studyTodaySumNum);
            // Session totals above 9999 are shortened the same way. Example: 12345 → div gives 1.2
            // (rounded down) → "1.2W"; 9999 is shown as is.
            if (todayDate.getResult().getTotal_timing() > 9999) {
                studyTodaySumNum.setText(div(todayDate.getResult().getTotal_timing(), 10000) + "W");
            } else {
                studyTodaySumNum.setText(todayDate.getResult().getTotal_timing() + "");
            }
            setTickerView(studyTodaySunMinute);
            setTickerView(studyTodaySunHour);
            // Only the view changes made by setTimeStr matter here. Its returned label is not
            // used.
            setTimeStr((int) todayDate.getResult().getTotal_study());
        }
    }

    /**
     * Shared ticker styling: digits roll downward, slow down at the end, and use the default bold
     * typeface.
     */
    private void setTickerView(TickerView tv) {
        tv.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        tv.setAnimationInterpolator(new DecelerateInterpolator());
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Same minute-to-hour split as setTodayDate, but for the total-study tickers, and it also
     * returns a text label. Example: 135 updates the views to 2 and 15 and returns "2" + the hour
     * unit + "15" + the minute unit.
     */
    public String setTimeStr(int hour_int) {
        DecimalFormat df = new DecimalFormat("0");
        String hour = df.format((hour_int * 60 / 60) / 60);
        String minute = new DecimalFormat("0").format((hour_int * 60) % 3600 / 60);
        if (hour_int > 0) {
            if ((hour_int * 60) >= 3600) {
                int hour2 = Integer.parseInt(hour);
                // Over 999 hours only the minute views are hidden here; the hour views keep
                // whatever visibility an earlier call gave them.
                if (hour2 > 999) {
                    studyTodaySunMinute.setVisibility(View.GONE);
                    studyTodaySunMinuteDate.setVisibility(View.GONE);
                    if (hour2 > 9999) {
                        String sun = div(hour2, 10000);
                        studyTodaySunHour.setText(sun + "W");
                        return sun + "W";
                    } else {
                        // The hour ticker gets the bare number and the returned label adds the
                        // hour unit, so the view and the return value differ in form.
                        studyTodaySunHour.setText("" + hour);
                        return hour + "小时";
                    }
                } else {
                    if (minute.equals("0")) {
                        studyTodaySunMinute.setVisibility(View.GONE);
                        studyTodaySunMinuteDate.setVisibility(View.GONE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText("" + hour);
                        return hour + "小时";
                    } else {
                        studyTodaySunMinute.setVisibility(View.VISIBLE);
                        studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText("" + hour);
                        studyTodaySunMinute.setText("" + minute);
                        return hour + "小时" + minute + "分钟";
                    }
                }
            } else {
                // Between 1 and 59 minutes the hour views are hidden and only minutes are shown
                // and returned.
                studyTodaySunMinute.setVisibility(View.VISIBLE);
                studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                studyTodaySunHourDate.setVisibility(View.GONE);
                studyTodaySunHour.setVisibility(View.GONE);
                studyTodaySunMinute.setText("" + minute);
                return minute + "分钟";
            }
        } else {
            // Zero or negative input always shows "0" in the minute ticker.
            studyTodaySunMinute.setVisibility(View.VISIBLE);
            studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
            studyTodaySunHourDate.setVisibility(View.GONE);
            studyTodaySunHour.setVisibility(View.GONE);
            studyTodaySunMinute.setText("0");
            return "0分钟";
        }
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 两个参数的商
     */
    public static String div(double dividend, double divisor) {
        // Both operands go through Double.toString so the BigDecimal holds the short decimal form
        // (for example "12000.0") rather than the binary expansion of the double.
        BigDecimal dividends = new BigDecimal(Double.toString(dividend));
        BigDecimal divisors = new BigDecimal(Double.toString(divisor));
        // The quotient keeps one decimal place and is truncated toward zero. Example: 15999 /
        // 10000 gives 1.5, not 1.6.
        double quotient = dividends.divide(divisors, 1, BigDecimal.ROUND_DOWN).doubleValue();
        // Quotients of exactly 1, 10, 100 or 1000 lose the ".0". Example: 10000 / 10000 returns
        // "1", while 20000 / 10000 returns "2.0" because 2 is not on that list.
        boolean isPowerOfTen = quotient == 1 || quotient == 10 || quotient == 100 || quotient == 1000;
        if (isPowerOfTen) {
            return "" + Double.valueOf(quotient).intValue();
        } else {
            return "" + quotient;
        }
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double dividend, double divisor, int scale) {
        // A negative scale is rejected before any division, with an IllegalArgumentException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal dividends = new BigDecimal(Double.toString(dividend));
        BigDecimal divisors = new BigDecimal(Double.toString(divisor));
        // Unlike the one-decimal version, this rounds half up to the requested scale. Example:
        // div(2, 3, 2) gives 0.67.
        return dividends.divide(divisors, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Requests VIP and SVIP state for the current uid through the presenter.
     */
    public void getVipData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().getRoomVip(context, map);
    }

    /**
     * Stores the VIP flags in the account and then paints the badge and banner. SVIP is checked
     * first, so a user flagged as both shows the SVIP badge and end time. A null result changes
     * nothing.
     */
    public void setVipData(RoomVipResult roomVipResult) {
        if (roomVipResult.getResult() != null) {
            int is_vip = roomVipResult.getResult().getVip().getIs_vip();
            // The flags are saved into AccountManager before the views change, so other screens
            // reading the account see the new VIP state.
            AccountManager.getInstance(context).updateUserIsVip(roomVipResult.getResult().getVip().getIs_vip());
            AccountManager.getInstance(context).updateUserIsSVip(roomVipResult.getResult().getVip().getIs_svip());
            if (roomVipResult.getResult().getVip().getIs_svip() == 1) {
                personalCenterVip.setVisibility(View.VISIBLE);
                personalCenterVip.setImageResource(R.drawable.user_svip_icon);
                String svip_end_time = roomVipResult.getResult().getVip().getSvip_end_time();
                myCenterVipLay.setBackgroundResource(R.drawable.my_center_govip);
                if (svip_end_time != null) {
                    // The end time is split on dashes and spaces, and its first three parts become
                    // year, month and day in the banner text. It needs at least three parts, or
                    // the index access throws.
                    String[] split = svip_end_time.split("[- ]");
                    myCenterVipTv.setText("SVIP时间：" + split[0] + "年" + split[1] + "月" + split[2] + "日到期");
                }
            } else {
                if (roomVipResult.getResult().getVip().getIs_vip() == 1) {
                    personalCenterVip.setVisibility(View.VISIBLE);
                    personalCenterVip.setImageResource(R.drawable.user_vip_icon);
                    String end_time = roomVipResult.getResult().getVip().getEnd_time();
                    myCenterVipLay.setBackgroundResource(R.drawable.my_center_govip);
                    if (end_time != null) {
                        String[] split = end_time.split("[- ]");
                        myCenterVipTv.setText("VIP时间：" + split[0] + "年" + split[1] + "月" + split[2] + "日到期");
                    }
                } else {
                    // A user who is neither VIP nor SVIP gets the open-VIP banner background and
                    // the promotional text, and the badge is hidden.
                    myCenterVipLay.setBackgroundResource(R.drawable.my_center_openvip);
                    myCenterVipTv.setText("开通VIP会员，享专属特权");
                    personalCenterVip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Repaints the header from locally stored account data each time the fragment resumes, so
     * edits made on other screens show without waiting for a network reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The stored user targets are JSON, parsed fresh on each resume; a null parse result skips
        // the tag loop.
        List<UserTargetBean> userTargetBeans = JSON.parseArray(mAccountManager.getUserTarget(), UserTargetBean.class);
        // The tag row is cleared and rebuilt, so repeated resumes do not stack duplicate tags.
        personalCenterTagLay.removeAllViews();
        TextView textView_series = new TextView(getActivity());
        textView_series.setTextColor(0xffffffff);
        textView_series.setTextSize(8);
        textView_series.setBackgroundResource(R.drawable.bg_my_center_tag);
        textView_series.setPadding((int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3));
        LinearLayout.LayoutParams layoutParams_series = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_series.leftMargin = (int) getResources().getDimension(R.dimen.dp_3);
        textView_series.setLayoutParams(layoutParams_series);
        // The identity tag goes first, and only when setData has already filled identity_name.
        if (!TextUtils.isEmpty(identity_name)) {
            textView_series.setText(identity_name);
            personalCenterTagLay.addView(textView_series);
        }
        if (userTargetBeans != null && userTargetBeans.size() > 0) {
            // At most five target tags are added. Example: seven stored targets produce tags for
            // the first five.
            for (int i = 0; i < (userTargetBeans.size() > 5 ? 5 : userTargetBeans.size()); i++) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(0xffffffff);
                textView.setTextSize(8);
                textView.setBackgroundResource(R.drawable.bg_my_center_tag);
                textView.setPadding((int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_3);
                textView.setLayoutParams(layoutParams);
                textView.setText(userTargetBeans.get(i).getTarget_name());
                personalCenterTagLay.addView(textView);
            }
        }
        // Name, signature and avatar come from the account cache here, while setData paints the
        // same views from the server result.
        personalCenterUsername.setText(mAccountManager.getAccount().getNickname());
        personalCenterSign.setText(mAccountManager.getAccount().getSign());
        GlideApp.with(context)
                .load(mAccountManager.getAccount().getAvatar())
                .placeholder(R.drawable.avatar_placeholder_icon)
                .fitCenter()
                .into(personalCneterAvater);
        // Sex 0 hides the icon, 1 shows the male icon, and any other value shows the female icon;
        // setData uses the same mapping.
        if (mAccountManager.getAccount().getSex() == 0) {
            personalCenterSex.setVisibility(View.GONE);
        } else if (mAccountManager.getAccount().getSex() == 1) {
            personalCenterSex.setVisibility(View.VISIBLE);
            personalCenterSex.setImageResource(R.drawable.my_center_man);
        } else {
            personalCenterSex.setVisibility(View.VISIBLE);
            personalCenterSex.setImageResource(R.drawable.my_center_women);
        }
        // With a background URL set, the header image is reloaded only when the URL differs from
        // old_bg, but the palette is always worked out again from that URL.
        if (!TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
            if (!old_bg.equals(mAccountManager.getAccount().getBackground_image_url())) {
                old_bg = mAccountManager.getAccount().getBackground_image_url();
                RequestOptions mRequestOptions = RequestOptions
                        .bitmapTransform(new BlurTransformation(context, 80));
                Glide.with(this).load(old_bg).into(personalCenterBg);
            }
            // Loads the image into a custom target only to read its colours; the header view
            // itself is not changed by this load.
            Glide.with(this).load(mAccountManager.getAccount().getBackground_image_url()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable
                        Transition<? super Drawable>
                                transition) {
                    // A BitmapDrawable is sampled directly. Any other drawable is cast to
                    // GifDrawable and its first frame is sampled, so other drawable types would
                    // fail the cast.
                    if (resource instanceof BitmapDrawable) {
                        final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch vibrant_dark =
                                        palette.getDarkVibrantSwatch();
//暗色的充满活力
                                Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                Palette.Swatch vibrant_light =
                                        palette.getLightVibrantSwatch();
//亮色的充满活力
                                Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                if (vibrant_dark != null) {
                                    // Swatch priority: dark vibrant, then dark muted, then light
                                    // vibrant, then light muted. The first one found becomes rgb,
                                    // which the scroll listener uses to tint the toolbar.
                                    rgb = vibrant_dark.getRgb();
                                } else if (muted_dark != null) {
                                    rgb = muted_dark.getRgb();
                                } else if (vibrant_light != null) {
                                    rgb = vibrant_light.getRgb();
                                } else if (muted_light != null) {
                                    rgb = muted_light.getRgb();
                                } else {
                                    // When Palette finds no swatch, rgb falls back to a fixed
                                    // colour and the toolbar is painted opaque white. The next
                                    // scroll event repaints it from rgb.
                                    rgb = Color.parseColor("#ACD598");
                                    personalCenterToolbar.setBackgroundColor(0xffffffff);
                                }
                            }
                        });
                    } else {
                        final Bitmap bitmap = ((GifDrawable) resource).getFirstFrame();
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch vibrant_dark =
                                        palette.getDarkVibrantSwatch();
//暗色的充满活力
                                Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                Palette.Swatch vibrant_light =
                                        palette.getLightVibrantSwatch();
//亮色的充满活力
                                Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                if (vibrant_dark != null) {
                                    rgb = vibrant_dark.getRgb();
                                } else if (muted_dark != null) {
                                    rgb = muted_dark.getRgb();
                                } else if (vibrant_light != null) {
                                    rgb = vibrant_light.getRgb();
                                } else if (muted_light != null) {
                                    rgb = muted_light.getRgb();
                                } else {
                                    rgb = Color.parseColor("#ACD598");
                                    personalCenterToolbar.setBackgroundColor(0xffffffff);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Without a background URL the avatar is sampled instead, with the same BitmapDrawable
            // or first-GIF-frame handling and the same swatch priority.
            Glide.with(this).load(mAccountManager.getAccount().getAvatar()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition
                        <? super Drawable> transition) {
                    if (resource instanceof BitmapDrawable) {
                        final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch vibrant_dark =
                                        palette.getDarkVibrantSwatch();
//暗色的充满活力
                                Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                Palette.Swatch vibrant_light =
                                        palette.getLightVibrantSwatch();
//亮色的充满活力
                                Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                if (vibrant_dark != null) {
                                    rgb = vibrant_dark.getRgb();
                                } else if (muted_dark != null) {
                                    rgb = muted_dark.getRgb();
                                } else if (vibrant_light != null) {
                                    rgb = vibrant_light.getRgb();
                                } else if (muted_light != null) {
                                    rgb = muted_light.getRgb();
                                } else {
                                    rgb = Color.parseColor("#ACD598");
                                    personalCenterToolbar.setBackgroundColor(0xffffffff);
                                }
                            }
                        });
                    } else {
                        final Bitmap bitmap = ((GifDrawable) resource).getFirstFrame();
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch vibrant_dark =
                                        palette.getDarkVibrantSwatch();
//暗色的充满活力
                                Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                Palette.Swatch vibrant_light =
                                        palette.getLightVibrantSwatch();
//亮色的充满活力
                                Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                if (vibrant_dark != null) {
                                    rgb = vibrant_dark.getRgb();
                                } else if (muted_dark != null) {
                                    rgb = muted_dark.getRgb();
                                } else if (vibrant_light != null) {
                                    rgb = vibrant_light.getRgb();
                                } else if (muted_light != null) {
                                    rgb = muted_light.getRgb();
                                } else {
                                    rgb = Color.parseColor("#ACD598");
                                    personalCenterToolbar.setBackgroundColor(0xffffffff);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Wires the scroll-tinted toolbar, builds the four profile tabs with their indicator, and
     * creates the crowd grid adapter with its footer. initData calls it before initCache and
     * before any request.
     */
    public void initView() {
        // AppBarLayout reports i as zero when fully expanded and as a negative offset down to
        // minus the total scroll range when collapsed.
        personalCneterInfoAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The fade fraction is the scrolled distance over the scroll range. Example: with
                // a range of 600 px and i = −300, alphaFloat = 0.5, so the toolbar shows rgb at
                // half its alpha.
                Float alphaFloat = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                // The toolbar and the status bar get the same faded colour, so they blend as one
                // band. The window check skips the status bar while the fragment is detached.
                personalCenterToolbar.setBackgroundColor(changeAlpha(rgb, alphaFloat));
                if (getActivity() != null) {
                    if (getActivity().getWindow() != null) {
                        StatusBarCompat.setStatusBarColor(getActivity(), changeAlpha(rgb, alphaFloat));
                    }
                }
                // Exact 0 and 1 record the expanded (1) and collapsed (2) states; the values
                // between are passed through only while state is not COLLAPSED.
                if (alphaFloat == 0F) {
                    groupChange(1F, 1);
                } else if (alphaFloat == 1F) {
                    groupChange(1F, 2);
                } else {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        groupChange(alphaFloat, 0);
                    }
                }
            }
        });
        // The dynamic, note and like pages each receive type "1" as an argument; the calendar page
        // is created with no arguments.
        userLikeFragment = new UserLikeFragment();
        Bundle bundle_liek = new Bundle();
        bundle_liek.putString("type", "1");
        userLikeFragment.setArguments(bundle_liek);
        userNoteFragment = new UserNoteFragment();
        Bundle bundle_note = new Bundle();
        bundle_note.putString("type", "1");
        userNoteFragment.setArguments(bundle_note);
        userDynamicFragment = new UserDynamicFragment();
        Bundle bundle_dyn = new Bundle();
        bundle_dyn.putString("type", "1");
        userDynamicFragment.setArguments(bundle_dyn);
        userCalendarFragment = new UserCalendarFragment();
        fragments = new ArrayList<>();
        fragments.add(userDynamicFragment);
        fragments.add(userNoteFragment);
        fragments.add(userLikeFragment);
        fragments.add(userCalendarFragment);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new PersonalCenterPagerAdapter(getChildFragmentManager());
        personalCenterPager.setAdapter(adapter);
        // A limit of 4 keeps every page in memory once created, since only four pages exist, so
        // swiping does not recreate them.
        personalCenterPager.setOffscreenPageLimit(4);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles evenly across the width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ClipPagerTitleView draws the grey text and clips it to black where the indicator
                // passes under it, so the selected title changes colour as the pill moves.
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_99));
                simplePagerTitleView.setClipColor(Color.BLACK);
                simplePagerTitleView.setTextSize(DensityUtil.sp2px(context, 15));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries
                        // pager swipes back to the indicator.
                        personalCenterPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                float mLineHeight = context.getResources().getDimension(R.dimen.dp_28);
                float mYOffset = UIUtil.dip2px(context, 1);
                // The pill height is dp_28 minus the 1 dp offset at top and bottom. With radius
                // dp_14, half the nominal height, its ends are fully rounded.
                linePagerIndicator.setLineHeight(mLineHeight - 2 * mYOffset);
                linePagerIndicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                linePagerIndicator.setYOffset(mYOffset);
                linePagerIndicator.setColors(GetResourcesUitils.getColor(getActivity(), R.color.main_color));
                return linePagerIndicator;
            }
        });
        personalCenterTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(personalCenterTablayout, personalCenterPager);
        // The adapter shares userCrowdList by reference, so the methods that clear or refill that
        // list only need notifyDataSetChanged.
        myAddCrowdAdapter = new MyAddCrowdAdapter(context, userCrowdList);
        myAddCrowdAdapter.addFooterView(viewHolder.footerView);
        myCrowdListRecyclerview.setAdapter(myAddCrowdAdapter);
        // Five columns fit four crowd cells plus the footer in one row, which matches the
        // four-item cap in setUserCrowdData.
        myCrowdListRecyclerview.setLayoutManager(new GridLayoutManager(context, 5));
        myAddCrowdAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                position = position + 1;
                // The item's group id, its adjusted index and the tapped view go to the presenter
                // lookup; getToCrowdInfo later reads userCrowdList at that same index.
                getCrowdId(userCrowdList.get(position).getGroup_id(), position, view);
            }
        });
    }

    /**
     * Sends group_id to the presenter's crowd lookup, together with the index and view so they are
     * available once it responds.
     */
    private void getCrowdId(String group_ids, int position, View view) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", group_ids);
        getP().getCrowdId(context, map, group_ids, position, view);
    }

    /**
     * A non-null result means the crowd still exists. Membership is then checked against the IM
     * SDK before the crowd info screen opens. A null result shows the dissolved-group message.
     */
    public void getToCrowdInfo(CrowdIdResult crowdIdResult, String group_id, int position) {
        if (crowdIdResult.getResult() != null) {
            List<String> getMembersList = new ArrayList<>();
            // Only the current user's IM id is queried, so a non-empty reply means that user is
            // still in the group.
            getMembersList.add(AccountManager.getInstance(context).getAccount().getIm_id());
            // The IM SDK call is asynchronous; both callbacks use the captured position and
            // group_id, not state read at click time.
            V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, getMembersList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onError(int code, String desc) {
                    ToastView.toast(context, "你已不在该群");
                    Log.e("xxxxxxxxxxxxxxx", "onError: code=" + code + "desc=" + desc);
                }

                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> groupMemberFullInfos) {
                    // A null or empty member list gets the same not-in-group message as an error.
                    if (groupMemberFullInfos != null && groupMemberFullInfos.size() > 0) {
                        // The crowd info screen is opened with the id, group id and name read from
                        // userCrowdList at position; the list must not have shrunk below that
                        // index since the click.
                        StudyCrowdInfoActivity.show(context, userCrowdList.get(position).getId() + "", userCrowdList.get(position).getGroup_id(), userCrowdList.get(position).getName());
                    } else {
                        ToastView.toast(context, "你已不在该群");
                    }
                }
            });
        } else {
            ToastView.toast(context, "该群已被解散");
        }
    }

    /**
     * Asks for the first page of the user's crowds with a limit of five. A fifth result is what
     * makes setUserCrowdData switch the footer to "more".
     */
    private void getUserCrowdData() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "5");
        map.put("page", "1");
        getP().getUserCrowd(context, map);

    }

    /**
     * Replaces the crowd grid from a server result and writes it back to the cache. An empty or
     * missing result hides the section and wipes the cache, so initCache also hides it on the next
     * launch.
     */
    public void setUserCrowdData(CrowdBean crowdBean) {
        userCrowdList.clear();
        if (crowdBean.getResult() != null && crowdBean.getResult().size() > 0) {
            myCenterCrowdLay.setVisibility(View.VISIBLE);
            // Four or more results are cut to the first four. Example: five results keep indices
            // 0–3, and the footer shows the "more" icon that leads to the full list.
            if (crowdBean.getResult().size() >= 4) {
                if (viewHolder != null) {
                    viewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.CENTER);
                    viewHolder.crowdMoreImg.setImageResource(R.drawable.add_crowd_more_icon);
                }
                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < 4; i++) {
                    userCrowdList.add(crowdBean.getResult().get(i));
                }
            } else {
                if (viewHolder != null) {
                    viewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    viewHolder.crowdMoreImg.setImageResource(R.drawable.add_study_crowd_icon);
                }
                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                userCrowdList.addAll(crowdBean.getResult());
            }
            myAddCrowdAdapter.notifyDataSetChanged();
            // Only the trimmed list is cached, so the cache never holds more than the grid shows.
            instance.updateCrowdList(JSON.toJSONString(userCrowdList));
        } else {
            instance.clear();
            myCenterCrowdLay.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the current user's profile through the presenter; the boolean argument is not read.
     * The edit-info entry is made visible at the same time.
     */
    public void getData(boolean type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().getUserEditProfileList(getActivity(), map);
        personalCneterEditinfo.setVisibility(View.VISIBLE);
    }

    /**
     * Paints the header from a profile result and stores values other features read later: lists
     * (report and friend actions), attention_nums (follow events), mIm_id, identity_name (onResume
     * tags) and old_bg (background reloads). A null result changes nothing.
     */
    public void setData(UserPersonalCenterResult userPersonalCenterResult) {
        if (userPersonalCenterResult.getResult() != null) {
            personalCenterUsername.setText(userPersonalCenterResult.getResult().getNickname());
            // Each call appends, so lists grows with every profile refresh, and index 0 keeps the
            // first result received.
            lists.add(userPersonalCenterResult);
            personalCenterSign.setText(userPersonalCenterResult.getResult().getSign() + "");
            if (userPersonalCenterResult.getResult().getSex() == 0) {
                personalCenterSex.setVisibility(View.GONE);
            } else if (userPersonalCenterResult.getResult().getSex() == 1) {
                personalCenterSex.setVisibility(View.VISIBLE);
                personalCenterSex.setImageResource(R.drawable.my_center_man);
            } else {
                personalCenterSex.setVisibility(View.VISIBLE);
                personalCenterSex.setImageResource(R.drawable.my_center_women);
            }
            personalCenterFanNum.setText(userPersonalCenterResult.getResult().getFan_nums() + "");
            // Resets the local follow counter to the server value, discarding earlier adjustments
            // from bus events.
            attention_nums = userPersonalCenterResult.getResult().getAttention_nums();
            personalCenterAttentionNum.setText(userPersonalCenterResult.getResult().getAttention_nums() + "");
            personalCenterLikenum.setText(userPersonalCenterResult.getResult().getFav_nums() + "");
            personalCenterId.setText("番鱼号：" + userPersonalCenterResult.getResult().getIdentity_nums());
            mIm_id = userPersonalCenterResult.getResult().getIm_id();
            // The tag row is rebuilt in full: the identity tag first when present, then up to five
            // target tags, the same layout onResume produces.
            personalCenterTagLay.removeAllViews();
            TextView textView_series = new TextView(getActivity());
            textView_series.setTextColor(0xffffffff);
            textView_series.setTextSize(8);
            textView_series.setBackgroundResource(R.drawable.bg_my_center_tag);
            textView_series.setPadding((int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3));
            LinearLayout.LayoutParams layoutParams_series = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_series.leftMargin = (int) getResources().getDimension(R.dimen.dp_3);
            textView_series.setLayoutParams(layoutParams_series);
            if (userPersonalCenterResult.getResult().getIdentity() != null) {
                identity_name = userPersonalCenterResult.getResult().getIdentity().getIdentity_name();
                textView_series.setText(userPersonalCenterResult.getResult().getIdentity().getIdentity_name());
                personalCenterTagLay.addView(textView_series);
            }
            // getTargets() must not be null here, since its size is read directly; the count is
            // capped at five.
            int getTages = userPersonalCenterResult.getResult().getTargets().size() > 5 ? 5 : userPersonalCenterResult.getResult().getTargets().size();
            // A modifytage of exactly 100 hides the edit-profile dot; any other value shows it.
            if (userPersonalCenterResult.getResult().getModifytage() == 100) {
                personalCneterEditinfoDot.setVisibility(View.GONE);
            } else {
                personalCneterEditinfoDot.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < getTages; i++) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(0xffffffff);
                textView.setTextSize(8);
                textView.setBackgroundResource(R.drawable.bg_my_center_tag);
                textView.setPadding((int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_6), (int) getResources().getDimension(R.dimen.dp_3));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_3);
                textView.setLayoutParams(layoutParams);
                textView.setText(userPersonalCenterResult.getResult().getTargets().get(i).getTarget_name());
                personalCenterTagLay.addView(textView);
            }
            // Authentication type 0 hides both badges. Types 5, 6, 7 and 8 show the real-name
            // badge plus a type-specific icon. Any other value shows only the real-name badge.
            if (userPersonalCenterResult.getResult().getAuthentication_type() == 0) {
                personalCenterRenzhengReal.setVisibility(View.GONE);
                myCenterRenzheng.setVisibility(View.GONE);
            } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 5) {
                myCenterRenzheng.setVisibility(View.VISIBLE);
                personalCenterRenzhengReal.setVisibility(View.VISIBLE);
                myCenterRenzheng.setImageResource(R.drawable.renzheng_identity_icon);
            } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 6) {
                myCenterRenzheng.setVisibility(View.VISIBLE);
                personalCenterRenzhengReal.setVisibility(View.VISIBLE);
                myCenterRenzheng.setImageResource(R.drawable.renzheng_study_icon);
            } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 7) {
                myCenterRenzheng.setVisibility(View.VISIBLE);
                personalCenterRenzhengReal.setVisibility(View.VISIBLE);
                myCenterRenzheng.setImageResource(R.drawable.renzheng_dav_icon);
            } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 8) {
                myCenterRenzheng.setVisibility(View.VISIBLE);
                personalCenterRenzhengReal.setVisibility(View.VISIBLE);
                myCenterRenzheng.setImageResource(R.drawable.renzheng_media_icon);
            } else {
                personalCenterRenzhengReal.setVisibility(View.VISIBLE);
                myCenterRenzheng.setVisibility(View.GONE);
            }
            GlideApp.with(context)
                    .load(userPersonalCenterResult.getResult().getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_icon)
                    .fitCenter()
                    .into(personalCneterAvater);
            // The same reload-if-changed and palette steps as in onResume, here driven by the
            // server's background URL. With no background URL in the result, neither the image nor
            // rgb changes.
            if (!TextUtils.isEmpty(userPersonalCenterResult.getResult().getBackground_image_url())) {
                if (!old_bg.equals(userPersonalCenterResult.getResult().getBackground_image_url())) {
                    old_bg = userPersonalCenterResult.getResult().getBackground_image_url();
                    RequestOptions mRequestOptions = RequestOptions
                            .bitmapTransform(new BlurTransformation(context, 80));
                    Glide.with(this).load(old_bg).into(personalCenterBg);
                }
                Glide.with(this).load(userPersonalCenterResult.getResult().getBackground_image_url()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof BitmapDrawable) {
                            final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch vibrant_dark =
                                            palette.getDarkVibrantSwatch();
//暗色的充满活力
                                    Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                    Palette.Swatch vibrant_light =
                                            palette.getLightVibrantSwatch();
//亮色的充满活力
                                    Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                    if (vibrant_dark != null) {
                                        rgb = vibrant_dark.getRgb();
                                    } else if (muted_dark != null) {
                                        rgb = muted_dark.getRgb();
                                    } else if (vibrant_light != null) {
                                        rgb = vibrant_light.getRgb();
                                    } else if (muted_light != null) {
                                        rgb = muted_light.getRgb();
                                    } else {
                                        rgb = Color.parseColor("#ACD598");
                                        personalCenterToolbar.setBackgroundColor(0xffffffff);
                                    }
                                }
                            });
                        } else {
                            final Bitmap bitmap = ((GifDrawable) resource).getFirstFrame();
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch vibrant_dark =
                                            palette.getDarkVibrantSwatch();
//暗色的充满活力
                                    Palette.Swatch muted_dark = palette.getDarkMutedSwatch();
//暗色的柔和朦胧
                                    Palette.Swatch vibrant_light =
                                            palette.getLightVibrantSwatch();
//亮色的充满活力
                                    Palette.Swatch muted_light = palette.getLightMutedSwatch();
//亮色的柔和朦胧
                                    if (vibrant_dark != null) {
                                        rgb = vibrant_dark.getRgb();
                                    } else if (muted_dark != null) {
                                        rgb = muted_dark.getRgb();
                                    } else if (vibrant_light != null) {
                                        rgb = vibrant_light.getRgb();
                                    } else if (muted_light != null) {
                                        rgb = muted_light.getRgb();
                                    } else {
                                        rgb = Color.parseColor("#ACD598");
                                        personalCenterToolbar.setBackgroundColor(0xffffffff);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // The avatar URL is kept in mAvatar after each successful profile load.
            mAvatar = userPersonalCenterResult.getResult().getAvatar();
        }
    }

    /**
     * Exposes the last palette colour so other code can match the header tint.
     */
    public int getRgb() {
        return rgb;
    }

    /**
     * Serves the fragments list built in initView. The count and titles come from separate arrays,
     * so fragments and titles must keep the same length and order.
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
            return titles[position];
        }
    }

    /**
     * Factory the XFragment base uses for this screen's presenter.
     */
    @Override
    public MyCenterPresent newP() {
        return new MyCenterPresent();
    }

    /**
     * Keeps the RGB channels and scales only the alpha. Example: alpha 255 with fraction 0.5 gives
     * (int) 127.5 = 127, and fraction 0 gives a fully transparent colour.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @OnClick({2131299077, 2131299048, 2131299070, 2131299061, 2131299060, 2131299054, 2131299066, 2131299059,
            2131299079, 2131299051, 2131298753, 2131298748, 2131299068, 2131299073, 2131299050, 2131298757, 2131299065,
            2131298736})
    @SingleClick
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The annotation above binds the handler to a set of
        // resource ids, and only the ids listed as cases do anything.
        switch (view.getId()) {
            case R.id.personal_center_toolbar_sign_btn:
                SignInActivity.show(context);
                break;
            case R.id.personal_center_toolbar_back_bt:
                // Asks the host to switch to index 0; this throws if setHomeJumpListener was never
                // called.
                homeJumpListener.onHomeJump(0);
                break;
            case R.id.personal_center_scan_qr:
                MyScanQrCodeActivity.show(context);
                break;
            case R.id.personal_cneter_renzheng:
                // Starts the certification flow by asking for the user's certification product.
                // setRealData and setRenZhengStatus then decide which screen opens.
                Map<String, String> map = new HashMap<>();
                map.put("uid", mAccountManager.getAccount().getUid() + "");
                getP().getRenZhengReal(context, map);

                break;
            case R.id.personal_center_toolbar:
                // The big-image screen opens with mode 2 whether or not a background URL is set.
                if (TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
                    ShowBigImageActivity.show(context, 2);

                } else {
                    ShowBigImageActivity.show(context, 2);
                }
                break;
            case R.id.my_center_study_lay:
                // Posts a request on the shared bus to move to item 2, for a listener elsewhere to
                // switch to the timing view.
                TogetherToCreateTimeMsg togetherToCreateTimeMsg = new TogetherToCreateTimeMsg();
                togetherToCreateTimeMsg.setCurrentItem(2);
                BusProvider.getBus().post(togetherToCreateTimeMsg);
                break;
            case R.id.personal_cneter_editinfo_lay:
                EditProfileActivity.show(getActivity());
                break;
            case R.id.my_centern_cutbg:
                if (TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
                    ShowBigImageActivity.show(context, 2);
                } else {
                    ShowBigImageActivity.show(context, 2);
                }
                break;
            case R.id.personal_center_attention_lay:
                MyFollowActivity.show(context);
                break;
            case R.id.my_center_vip_lay:
                BuyActivity.show(getActivity(), 0);
                break;
            case R.id.personal_center_fan_lay:
                MyFansActivity.show(getActivity());
                break;
            case R.id.personal_center_like_lay:
                MyGiveActivity.show(getActivity(), "1");
                break;
            case R.id.personal_cneter_avater:
                // Mode 1 opens the big-image screen for the avatar, unlike the background and
                // toolbar taps, which pass 2.
                ShowBigImageActivity.show(context, 1);
                break;
            case R.id.personal_center_bg:
                if (TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
                    ShowBigImageActivity.show(context, 2);
                } else {
                    ShowBigImageActivity.show(context, 2);
                }
                break;
        }
    }

    /**
     * Turns the certification product into a status request. is_join 1 selects type 2 and anything
     * else selects type 1, and both pass 9 as the fixed flow marker that setRenZhengStatus checks.
     */
    public void setRealData(RenZhengReal renZhengReal) {
        if (renZhengReal.getResult().getIs_join() == 1) {
            Map<String, String> mmap = new HashMap<>();
            mmap.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            mmap.put("product_id", renZhengReal.getResult().getProduct_id() + "");
            getP().getRenZhengStatus(context, mmap, 2, renZhengReal, 9);
        } else {
            Map<String, String> mmap = new HashMap<>();
            mmap.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            mmap.put("product_id", renZhengReal.getResult().getProduct_id() + "");
            getP().getRenZhengStatus(context, mmap, 1, renZhengReal, 9);
        }
    }

    /**
     * Chooses the certification screen to open. A null status goes straight to the first step. An
     * authentication_id of 0 means no record exists: type 1 first asks for confirmation in a
     * dialog, and type 2 opens the first step directly. Otherwise success_status picks the screen:
     * 1 the overview, 2 resume or restart, 3 the later step with flag 1, and 4 the result screen.
     */
    public void setRenZhengStatus(RenZhengStatus renZhengStatus, int type, int i, RenZhengReal renZhengReal) {
        if (renZhengStatus != null) {
            if (type == 1) {
                if (renZhengStatus.getResult().getAuthentication_id() == 0) {
                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isClick) {
                            if (isClick) {
                                // The first step opens only on a confirming click; cancelling
                                // leaves the user on this screen.
                                RenZhengOneActivity.show(context, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getType(), renZhengReal.getResult().getProduct_price());
                            }
                        }
                    });
                    messageTipDialog.showDialog("实名认证", "您还未通过番鱼实名认证，认证成功后即可开启更多服务。", "立即认证", "取消", true);
                } else {
                    // Status 2 with marker 9 and examine_type 1 restarts at the first step.
                    // Otherwise the later step opens with flag 0 or 1, copied from whether
                    // notify_status is 0.
                    if (renZhengStatus.getResult().getSuccess_status() == 2) {
                        if (i == 9) {
                            if (renZhengStatus.getResult().getExamine_type() == 1) {
                                RenZhengOneActivity.show(context, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getType(), renZhengReal.getResult().getProduct_price());
                            } else {
                                if (renZhengStatus.getResult().getNotify_status() == 0) {
                                    RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 0, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                                } else {
                                    RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                                }
                            }
                        } else {
                            if (renZhengStatus.getResult().getNotify_status() == 0) {
                                RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 0, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                            } else {
                                RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                            }
                        }
                    } else if (renZhengStatus.getResult().getSuccess_status() == 1) {
                        // Status 1 opens the certification overview screen without product
                        // details.
                        RenZhengActivity.show(getActivity());
                    } else if (renZhengStatus.getResult().getSuccess_status() == 3) {
                        // Status 3 always opens the later step with flag 1, whatever notify_status
                        // says.
                        RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                    } else if (renZhengStatus.getResult().getSuccess_status() == 4) {
                        // Status 4 opens the result screen with the reason and expiration time.
                        // This branch passes the marker i, while the type-2 branch below passes
                        // type in the same argument.
                        RenZhengResultActivity.show(context, i, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getProduct_price(), 2, renZhengStatus.getResult().getReason(), renZhengStatus.getResult().getExpiration_time() + "", renZhengStatus.getResult().getAuthentication_id());
                    }
                }
            } else {
                // Type 2 follows the same status mapping as type 1, but a missing record opens the
                // first step without the confirmation dialog.
                if (renZhengStatus.getResult().getAuthentication_id() == 0) {
                    RenZhengOneActivity.show(context, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getType(), renZhengReal.getResult().getProduct_price());
                } else {
                    if (renZhengStatus.getResult().getSuccess_status() == 2) {
                        if (i == 9) {
                            if (renZhengStatus.getResult().getExamine_type() == 1) {
                                RenZhengOneActivity.show(context, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getType(), renZhengReal.getResult().getProduct_price());
                            } else {
                                if (renZhengStatus.getResult().getNotify_status() == 0) {
                                    RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 0, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                                } else {
                                    RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                                }
                            }
                        } else {
                            if (renZhengStatus.getResult().getNotify_status() == 0) {
                                RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 0, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                            } else {
                                RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                            }
                        }
                    } else if (renZhengStatus.getResult().getSuccess_status() == 1) {
                        RenZhengActivity.show(getActivity());
                    } else if (renZhengStatus.getResult().getSuccess_status() == 3) {
                        RenZhengFourActivity.show(context, renZhengReal.getResult().getProduct_id(), 1, renZhengReal.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                    } else if (renZhengStatus.getResult().getSuccess_status() == 4) {
                        RenZhengResultActivity.show(context, type, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getProduct_price(), 2, renZhengStatus.getResult().getReason(), renZhengStatus.getResult().getExpiration_time() + "", renZhengStatus.getResult().getAuthentication_id());
                    }
                }
            }
        } else {
            RenZhengOneActivity.show(context, renZhengReal.getResult().getProduct_id(), renZhengReal.getResult().getType(), renZhengReal.getResult().getProduct_price());
        }
    }

    /**
     * Shows a bottom popup with report and delete-friend actions. It needs a view with id
     * people_center_ll in the host activity and at least position + 1 entries in lists.
     */
    public void initOtherPeople() {
        OtherPersonalWindows otherPersonalWindows = new OtherPersonalWindows(getActivity(), new OtherPersonalWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type) {
                switch (type) {
                    case 0:
                        // Report action: the reporter is the current account and the reported uid
                        // comes from lists at index position; the fixed "2" and the empty strings
                        // fill the remaining report parameters.
                        ReportActivity.show(getActivity(), AccountManager.getInstance(context).getAccount().getUid() + "", "2", lists.get(position).getResult().getUid() + "", "", "", "", "", "", "");
                        break;
                    case 2:
                        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isClick) {
                            }
                        });
                        messageTipDialog.showDialog("提示", "确定要删除好友?", "确定", "取消", true);
                        break;
                }
            }
        });
        // The popup is anchored at the bottom centre of the activity's people_center_ll view; if
        // the activity has no such view, findViewById returns null.
        otherPersonalWindows.showAtLocation((View) getActivity().findViewById(R.id.people_center_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same popup pattern as initOtherPeople, offering only the report action (type 0).
     */
    public void initOtherNotFriend() {
        NotFriendslWindows notFriendslWindows = new NotFriendslWindows(getActivity(), new NotFriendslWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type) {
                switch (type) {
                    case 0:
                        ReportActivity.show(getActivity(), AccountManager.getInstance(context).getAccount().getUid() + "", "2", lists.get(position).getResult().getUid() + "", "", "", "", "", "", "");
                        break;
                }
            }
        });
        notFriendslWindows.showAtLocation((View) getActivity().findViewById(R.id.people_center_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shows the request-sent toast, then sends a friend request through the IM SDK to the IM id of
     * the first stored profile. With no stored profile only the toast appears.
     */
    public void getResult() {
        ToastView.toast(context, "好友请求已发送，请耐心等待");
        List<HashMap<String, String>> map = new ArrayList<>();
        if (lists != null && lists.size() > 0) {
            V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(lists.get(0).getResult().getIm_id()), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Implemented by the host so the fragment can ask it to switch sections by index; the back
     * button sends 0.
     */
    public interface HomeJumpListener {
        void onHomeJump(int index);
    }

    /**
     * Only records the state code (1 expanded, 2 collapsed, 0 in between); the fraction argument
     * is not used.
     */
    public void groupChange(float fraction, int lastState) {
        this.lastState = lastState;
    }

    /**
     * Header states referred to by the state field in the offset listener.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * On API 19 and above the status bar is made transparent over the header image, and the
     * toolbar gets a top margin equal to the status bar height so it sits below the bar.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setTransparentForImageView(getActivity(), null);
            //工具栏下移一个状态栏的高度
            int height = getStatusBarHeight(getActivity());
            // The cast assumes the toolbar's parent is a CollapsingToolbarLayout; another parent
            // would throw ClassCastException.
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) personalCenterToolbar.getLayoutParams();
            layoutParams.topMargin = height;
            personalCenterToolbar.setLayoutParams(layoutParams);
        }
    }

    //获取状态栏高度
    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension and returns it in pixels;
        // getDimensionPixelSize throws if the id resolves to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Host-supplied callback used by the toolbar back button; call this before the screen can be
     * tapped.
     */
    public void setHomeJumpListener(HomeJumpListener homeJumpListener) {
        this.homeJumpListener = homeJumpListener;
    }

    /**
     * Holds the crowd grid footer. Its single button opens the full crowd list or the add-crowd
     * screen, depending on how many crowds the grid holds.
     */
    public class StudyCrowdFooterViewHolder {
        @BindView(R.id.crowd_more_img)
        ImageView crowdMoreImg;
        private View footerView;

        public StudyCrowdFooterViewHolder() {
            // Inflated without a parent, so its root layout params are ignored until the adapter
            // attaches it; ButterKnife then binds crowdMoreImg inside it.
            footerView = LayoutInflater.from(context).inflate(R.layout.study_crowd_footer, null);
            ButterKnife.bind(this, footerView);
        }

        /**
         * Returns the enclosing fragment, which gives the click handler access to userCrowdList
         * and context.
         */
        private MyCenterFragment getFragment() {
            return MyCenterFragment.this;
        }

        @OnClick(R.id.crowd_more_img)
        @SingleClick(500)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.crowd_more_img:
                    // The same four-item split as the footer icon: four or more crowds open the
                    // full list, and fewer open the add-crowd screen.
                    if (getFragment().userCrowdList.size() >= 4) {
                        MyStudyCrowdActivity.show(getFragment().context);
                    } else {
                        AddStudyCrowdActivity.show(getFragment().context);
                    }

                    break;
            }
        }
    }
}
