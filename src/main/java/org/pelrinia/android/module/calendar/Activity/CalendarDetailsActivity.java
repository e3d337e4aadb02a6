/*
 * Shows one exam's calendar entry. It loads the details through the presenter from newP, fills the
 * header, countdown, registration and HTML sections, and lets the user add or edit the exam, start
 * a study timer, share or save a generated poster, or post to the exam's topic. Intent extras
 * supply the ids and an optional quick preview that fills the header before the request returns.
 * Requests go out through getP(), and the public methods setData, TimeContinue, setTopicID and
 * setMusicData take the matching result types. calenderInfoResult, stored by setData, is the state
 * the add, edit, share and topic handlers read, and each of them does nothing until it holds a
 * result with info. When this page opened the exam editor, onDestroy posts a RefreshMyCalendar
 * event, and any open instance of this page answers it by reloading.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XSwipeFullActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.NestedScrollView;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.CalendarTopDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.ShareBoardImgPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdTaskPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Friend.Activity.FriendBookActivity;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Adapter.ExamSubjectAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.calendar.Model.CalenderInfoBean;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.pelrinia.android.module.calendar.Present.CalendarDetailsPresent;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.pelrinia.android.module.push.Model.TopicIDResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * Screen for a single exam entry. getLayoutId names its layout and newP creates its presenter.
 * ButterKnife binds the annotated fields in onCreate, so none of the views may be touched before
 * that call.
 */
public class CalendarDetailsActivity extends XSwipeFullActivity<CalendarDetailsPresent> {
    /**
     * Last result passed to setData whose getResult() was non-null. It is null until then, which
     * is why every click handler that reads info checks it first.
     */
    CalenderInfoResult calenderInfoResult;
    @BindView(R.id.exam_details_back)
    ImageView examDetailsBack;
    @BindView(R.id.exam_details_share)
    ImageView examDetailsShare;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.calender_details_title)
    TextView calenderDetailsTitle;
    @BindView(R.id.calendar_details_bg)
    ImageView calendarDetailsBg;
    @BindView(R.id.calender_details_examTime)
    TextView calenderDetailsExamTime;
    @BindView(R.id.calender_details_countDown)
    TextView calenderDetailsCountDown;
    @BindView(R.id.exam_site_tv)
    TextView examSiteTv;
    @BindView(R.id.exam_time_tv)
    TextView examTimeTv;
    @BindView(R.id.exam_message_tv)
    TextView examMessageTv;
    @BindView(R.id.exam_remind_tv)
    TextView examRemindTv;
    @BindView(R.id.exam_remark_tv)
    TextView examRemarkTv;
    @BindView(R.id.addexam_img)
    ImageView addexamImg;
    @BindView(R.id.addexam_text)
    TextView addexamText;
    @BindView(R.id.calender_details_scoreInquiry)
    TextView calenderDetailsScoreInquiry;
    @BindView(R.id.calender_details_goClock)
    RelativeLayout calenderDetailsGoClock;
    @BindView(R.id.calender_details_num)
    TextView calenderDetailsNum;
    @BindView(R.id.zhankai_content)
    ImageView zhankaiContent;
    @BindView(R.id.html_content_tv)
    HtmlTextView htmlContentTv;
    @BindView(R.id.zhankai_jieshao)
    ImageView zhankaiJieshao;
    @BindView(R.id.html_jieshao_tv)
    HtmlTextView htmlJieshaoTv;
    @BindView(R.id.zhankai_fenshuxian)
    ImageView zhankaiFenshuxian;
    @BindView(R.id.html_fenshuxian_tv)
    HtmlTextView htmlFenshuxianTv;
    @BindView(R.id.html_registrat_time_tv)
    HtmlTextView htmlRegistratTimeTv;
    @BindView(R.id.html_registrat_cost_tv)
    HtmlTextView htmlRegistratCostTv;
    @BindView(R.id.html_registrat_address_tv)
    HtmlTextView htmlRegistratAddressTv;
    @BindView(R.id.html_registrat_condition_tv)
    HtmlTextView htmlRegistratConditionTv;
    @BindView(R.id.calender_details_relative)
    RelativeLayout calenderDetailsRelative;
    @BindView(R.id.linear_exam_content)
    LinearLayout linearExamContent;
    @BindView(R.id.linear_exam_jieshao)
    LinearLayout linearExamJieshao;
    @BindView(R.id.linear_exam_subject)
    LinearLayout linearExamSubject;
    @BindView(R.id.exam_subject_recy)
    RecyclerView examSubjectRecy;
    @BindView(R.id.linear_fenshuxian)
    LinearLayout linearFenshuxian;
    @BindView(R.id.linear_exam_regist)
    LinearLayout linearExamRegist;
    @BindView(R.id.my_exam_message)
    LinearLayout myExamMessage;
    @BindView(R.id.count_down_line)
    LinearLayout countDownLine;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    /**
     * Title-bar color sampled from the background image by Palette. It stays 0, which is fully
     * transparent in ARGB, if the image never loads or none of the four swatches tried exists.
     */
    private int rgb;
    @BindView(R.id.exam_time_linear)
    LinearLayout examTimeLinear;
    /**
     * Created anew on each timer tap while no timing is running. The music, mode, group, friend
     * and task pickers write their choices back into this popup, so it must already exist when
     * they open.
     */
    CreateTimePopupWindow createTimePopupWindow;

    /**
     * Passed to the image share board in Share. All four callbacks are empty, so share start,
     * success, error and cancel leave this page unchanged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    @BindView(R.id.update_exam_message)
    LinearLayout updateExamMessage;
    @BindView(R.id.calender_details_addExam)
    LinearLayout calenderDetailsAddExam;
    @BindView(R.id.exam_over)
    TextView examOver;
    @BindView(R.id.calender_details_huati)
    LinearLayout calenderDetailsHuati;
    /**
     * Filled from intent extras in initData. id is the exam id sent as examination_id by getData
     * and createTime and also passed to FriendBookActivity. user_examination_id is sent only when
     * it is non-empty.
     */
    private String id;
    private String user_examination_id;
    private String examination_id;
    private String examTitle;
    /**
     * Timestamp in seconds used by initFastData. The default of 0, used when the extra is absent,
     * skips the quick preview.
     */
    private int examination_time;
    private String week;
    /**
     * Background image URL, used both for the quick preview and for the Palette sampling in
     * onCreate.
     */
    private String calendar_bg;
    ExamSubjectAdapter examSubjectAdapter;
    /**
     * Progress dialog shared by Share and save. Each call replaces it, and the Glide target
     * dismisses it whether the avatar loads or fails.
     */
    private LoadDialog loadDialog;
    /**
     * HTML sections kept after setData, so the expand icons and taps on the text can open them
     * full-screen in HtmlTextViewActivity.
     */
    private String content;
    private String introduce;
    private String fractional_line;

    /**
     * Music picker state built by initDialog. musicList is the same list the adapter receives, so
     * setMusicData refills it in place rather than assigning a new list.
     */
    private List<MusicListBean> musicList;
    private TimeMusicAdapter mTimeMusicAdapter;
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mMusicRecycler;
    private AccountManager mAccountManager;
    /**
     * Sent as the page parameter in getMusicData. Nothing in this class changes it, so every
     * request asks for page 1.
     */
    private int musicPage = 1;
    /**
     * Share menu created on the first share tap and reused afterwards. onDestroy dismisses it if
     * it exists.
     */
    private CalendarTopDialog calendarTopDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding follows super.onCreate, so the @BindView fields stay null until that call
        // returns. After binding, the status bar is made transparent over the header image, the
        // Palette color is wired, and the scroll-driven title bar is set up.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForImageView(context, null);
        // Loads calendar_bg into a custom target only to sample its colors. The loaded image is
        // never placed into a view here.
        Glide.with(context).load(calendar_bg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The cast requires Glide to deliver a BitmapDrawable, because Palette works on
                // the Bitmap inside it.
                Bitmap bm = ((BitmapDrawable) resource).getBitmap();
                // generate with a listener computes the palette asynchronously. The color becomes
                // available only when onGenerated runs, so rgb can still be 0 if the page scrolls
                // before then.
                Palette.from(bm).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        Palette.Swatch vibrant = palette.getDarkVibrantSwatch();
                        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
                        Palette.Swatch vibrant1 = palette.getLightVibrantSwatch();
                        Palette.Swatch darkMutedSwatch1 = palette.getLightMutedSwatch();
                        // The first non-null swatch wins, in this order: dark vibrant, dark muted,
                        // light vibrant, light muted. If all four are null, rgb keeps its previous
                        // value.
                        if (vibrant != null) {
                            rgb = vibrant.getRgb();
                        } else if (darkMutedSwatch != null) {
                            rgb = darkMutedSwatch.getRgb();
                        } else if (vibrant1 != null) {
                            rgb = vibrant1.getRgb();
                        } else if (darkMutedSwatch1 != null) {
                            rgb = darkMutedSwatch1.getRgb();
                        }
                        // The message label takes the same color that the title bar uses once the
                        // page scrolls.
                        examMessageTv.setTextColor(rgb);
                    }
                });
            }
        });
        // The androidx listener passes scrollX, scrollY, oldScrollX and oldScrollY in that order,
        // so i1 is the current vertical offset.
        nested.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // An offset above 1 paints the bar with rgb, and an offset of 0 or less makes it
                // transparent. An offset of exactly 1 changes nothing, so the bar keeps its last
                // state. Both branches tint the back and share icons white.
                if (i1 > 1) {
                    titleBar.setBackgroundColor(rgb);
                    ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
                    examDetailsBack.setImageTintList(colorStateList);
                    examDetailsShare.setImageTintList(colorStateList);
                } else if (i1 <= 0) {
                    titleBar.setBackgroundResource(R.color.transparent);
                    ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
                    examDetailsBack.setImageTintList(colorStateList);
                    examDetailsShare.setImageTintList(colorStateList);
                }
            }
        });
    }

    /*有其他计时在进行时提示*/
    private void initTimeTipPop() {
        // Shown instead of a new timer popup when a timing id is already stored. Confirming opens
        // that running timer's screen, and cancelling does nothing.
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isWcExit) {
                if (isWcExit) {
                    // Timer mode 3 goes to the tomato timer screen and every other mode to the
                    // regular timer. Both receive the stored timing id as text.
                    if (TimingManager.getInstance(context).getTimer_Mode() == 3) {
                        TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    } else {
                        TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    }
                }
            }
        });
        messageTipDialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: initView wires the link listeners, the extras are read, and only
        // then does getData send the request. initFastData must run after the extras are read
        // because it draws only from them.
        initView();
        // The "id" extra, not "examination_id", becomes the exam id used in requests.
        // show(Activity) passes no extras, which leaves these strings null and examination_time at
        // 0.
        id = getIntent().getStringExtra("id");
        user_examination_id = getIntent().getStringExtra("user_examination_id");
        examination_id = getIntent().getStringExtra("examination_id");
        examTitle = getIntent().getStringExtra("examTitle");
        examination_time = getIntent().getIntExtra("examination_time", 0);
        week = getIntent().getStringExtra("week");
        calendar_bg = getIntent().getStringExtra("calendar_bg");
        getData();
        // The quick preview fills the title, time and background from the extras so the header is
        // not blank while the request is pending. setData overwrites the same views later.
        if (examination_time > 0) {
            initFastData();
        }
        // Any RefreshMyCalendar event reloads this page while it is open, including the one
        // another instance posts from its onDestroy.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar mycaleder) {
                getData();
            }
        });
    }

    public void initView() {
        // Three of the HTML views get a link-tap listener, and each one returns false for every
        // link. The introduction view gets no listener.
        htmlContentTv.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, @Nullable String href) {
                return false;
            }
        });
        htmlFenshuxianTv.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, @Nullable String href) {
                return false;
            }
        });
        htmlRegistratTimeTv.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, @Nullable String href) {
                return false;
            }
        });
    }

    public void getData() {
        // Builds the detail request from the uid of the current account, examination_id taken from
        // the id extra, and user_examination_id only when it is present. It runs from initData and
        // again on every RefreshMyCalendar event.
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        map.put("examination_id", id);
        if (!TextUtils.isEmpty(user_examination_id)) {
            map.put("user_examination_id", user_examination_id);
        }
        getP().getCalenderInfo(this, map);
    }

    @Override
    public CalendarDetailsPresent newP() {
        return new CalendarDetailsPresent();
    }

    /**
     * Opens the page with no extras. See initData for what that leaves unset.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(CalendarDetailsActivity.class).launch();
    }

    /**
     * Stores each argument as an extra under the key that initData reads back.
     */
    public static void show(Activity activity, String id, String user_examination_id, String examTitle, int examination_time, String week, String calendar_bg) {
        Router.newIntent(activity).to(CalendarDetailsActivity.class).putString("id", id).putString("user_examination_id", user_examination_id).putString("examTitle", examTitle)
                .putInt("examination_time", examination_time).putString("week", week).putString("calendar_bg", calendar_bg).launch();
    }

    public void setData(CalenderInfoResult result) {
        // Nothing under getResult() is read when it is null. The scroll reset and the line-count
        // checks at the end still run either way.
        if (result.getResult() != null) {
            // Stored only for a non-null result, so an empty response keeps the previous data for
            // the click handlers.
            this.calenderInfoResult = result;
            CalenderInfoBean info = result.getResult().getInfo();
            if (result.getResult().getInfo() != null) {
                // A non-empty title from the server replaces the extra's title. The timer popup
                // later receives this examTitle.
                if (!TextUtils.isEmpty(result.getResult().getInfo().getTitle())) {
                    examTitle = result.getResult().getInfo().getTitle();
                }

                if (!TextUtils.isEmpty(result.getResult().getInfo().getExamination_img())) {
                    GlideApp.with(context).load(result.getResult().getInfo().getExamination_img()).into(calendarDetailsBg);
                }
                // Formats the exam time, given in seconds, as a full date and appends the server's
                // week text.
                examTimeTv.setText(getStrTime_ri(result.getResult().getInfo().getExamination_time() + "") + "  星期" + result.getResult().getInfo().getWeek());
                examRemindTv.setText(result.getResult().getInfo().getRemind_time());
                examSiteTv.setText(result.getResult().getInfo().getAddress());
                examRemarkTv.setText(result.getResult().getInfo().getRemarks());
                // getComputeDay is given the server's now_time, not the device clock. A result of
                // 0 or more becomes the countdown text. A negative result shows the exam-over
                // label and hides both countdown views.
                if (ToComputeUtils.getComputeDay(result.getResult().getInfo().getExamination_time(), result.getResult().getNow_time()) >= 0) {
                    calenderDetailsCountDown.setText(ToComputeUtils.getComputeDay(result.getResult().getInfo().getExamination_time(), result.getResult().getNow_time()) + "");
                } else {
                    examOver.setVisibility(View.VISIBLE);
                    calenderDetailsCountDown.setVisibility(View.GONE);
                    countDownTv.setVisibility(View.GONE);
                }
                content = info.getContent();
                introduce = info.getIntroduce();
                fractional_line = info.getFractional_line();
                String registrat_time = info.getRegistrat_time();
                String registrat_cost = info.getRegistrat_cost();
                String registrat_address = info.getRegistrat_address();
                String registrat_condition = info.getRegistrat_condition();
                // examination_id 0 shows the personal section and sets the white button with the
                // custom-exam label. The is_use checks below run afterwards, so is_use 1 replaces
                // that label with the added text.
                if (info.getExamination_id() == 0) {
                    myExamMessage.setVisibility(View.VISIBLE);
                    calenderDetailsAddExam.setBackgroundResource(R.drawable.shape_white_solid_16dp);
                    addexamText.setTextColor(Color.parseColor("#FFFFFF"));
                    addexamImg.setBackgroundResource(R.drawable.added_icon);
                    addexamText.setText("自定义考试");
                }
                // is_use 1 shows the personal section but hides its time row. is_use 2 hides the
                // personal section and restores the add-exam style. Any other value leaves the
                // button and section as they were.
                if (info.getIs_use() == 1) {
                    myExamMessage.setVisibility(View.VISIBLE);
                    examTimeLinear.setVisibility(View.GONE);
                    calenderDetailsAddExam.setBackgroundResource(R.drawable.shape_white_solid_16dp);
                    addexamImg.setBackgroundResource(R.drawable.added_icon);
                    addexamText.setTextColor(Color.parseColor("#FFFFFF"));
                    addexamText.setText("已添加");
                } else if (info.getIs_use() == 2) {
                    myExamMessage.setVisibility(View.GONE);
                    calenderDetailsAddExam.setBackgroundResource(R.drawable.shape_white_16dp);
                    addexamImg.setBackgroundResource(R.drawable.add_exam_icon);
                    addexamText.setText("添加考试");
                }
                // The header date uses the same formatter as examTimeTv but without the week.
                calenderDetailsExamTime.setText(getStrTime_ri(info.getExamination_time() + ""));
                // The score-inquiry time is shown exactly as the server sends it, with placeholder
                // text when it is empty.
                if (!TextUtils.isEmpty(info.getFind_examination_time())) {
                    calenderDetailsScoreInquiry.setText(info.getFind_examination_time() + "");
                } else {
                    calenderDetailsScoreInquiry.setText("暂无时间查询");
                }
                calenderDetailsTitle.setText(info.getTitle() + "");
                // The subject list appears only when there is at least one subject. A new adapter
                // is set on every call, so a refresh replaces the old list.
                if (info.getSubject() != null && info.getSubject().size() > 0) {
                    linearExamSubject.setVisibility(View.VISIBLE);
                    examSubjectAdapter = new ExamSubjectAdapter(context, info.getSubject());
                    examSubjectRecy.setAdapter(examSubjectAdapter);
                    examSubjectRecy.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    linearExamSubject.setVisibility(View.GONE);
                }
                // The registration block is hidden only when all four fields are empty. Otherwise
                // each empty field below shows gray placeholder text instead of HTML.
                if (TextUtils.isEmpty(registrat_time) && TextUtils.isEmpty(registrat_address)
                        && TextUtils.isEmpty(registrat_condition) && TextUtils.isEmpty(registrat_cost)) {
                    linearExamRegist.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(registrat_time)) {
                    // The HtmlHttpImageGetter is tied to this view and loads any images referenced
                    // in the HTML into it.
                    htmlRegistratTimeTv.setHtml(registrat_time, new HtmlHttpImageGetter(htmlRegistratTimeTv));
                } else {
                    htmlRegistratTimeTv.setTextColor(Color.parseColor("#ffadadad"));
                    htmlRegistratTimeTv.setText("暂无数据");
                }
                if (!TextUtils.isEmpty(registrat_cost)) {
                    htmlRegistratCostTv.setHtml(registrat_cost, new HtmlHttpImageGetter(htmlRegistratCostTv));
                } else {
                    htmlRegistratCostTv.setTextColor(Color.parseColor("#ffadadad"));
                    htmlRegistratCostTv.setText("暂无数据");
                }
                if (!TextUtils.isEmpty(registrat_address)) {
                    htmlRegistratAddressTv.setHtml(registrat_address, new HtmlHttpImageGetter(htmlRegistratAddressTv));
                } else {
                    htmlRegistratAddressTv.setTextColor(Color.parseColor("#ffadadad"));
                    htmlRegistratAddressTv.setText("暂无数据");
                }
                if (!TextUtils.isEmpty(registrat_condition)) {
                    htmlRegistratConditionTv.setHtml(registrat_condition, new HtmlHttpImageGetter(htmlRegistratConditionTv));
                } else {
                    htmlRegistratConditionTv.setTextColor(Color.parseColor("#ffadadad"));
                    htmlRegistratConditionTv.setText("暂无数据");
                }
            }
            // num and clock_num come from the result itself, so this part runs even when info is
            // null. A clock_num of 0 selects the wording for no check-ins today.
            if (result.getResult().getClock_num() == 0) {
                calenderDetailsNum.setText("  " + result.getResult().getNum() + "人正在备考/今日还未学习打卡");
            } else {
                calenderDetailsNum.setText("  " + result.getResult().getNum() + "人正在备考/今日学习打卡" + result.getResult().getClock_num() + "人");
            }
            // These three checks use the fields set from info. When info is null they keep the
            // previous call's values, or null on the first call, which hides the section.
            if (!TextUtils.isEmpty(content)) {
                htmlContentTv.setHtml(content, new HtmlHttpImageGetter(htmlContentTv));
                // Each filled section gets the shared CustomMovementMethod instance. Taps on the
                // text are also bound in onViewClicked and open the full page.
                htmlContentTv.setMovementMethod(CustomMovementMethod.getInstance());
            } else {
                linearExamContent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(introduce)) {
                htmlJieshaoTv.setHtml(introduce, new HtmlHttpImageGetter(htmlJieshaoTv));
                htmlJieshaoTv.setMovementMethod(CustomMovementMethod.getInstance());
            } else {
                linearExamJieshao.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(fractional_line)) {
                htmlFenshuxianTv.setHtml(fractional_line, new HtmlHttpImageGetter(htmlFenshuxianTv));
                htmlFenshuxianTv.setMovementMethod(CustomMovementMethod.getInstance());
            } else {
                linearFenshuxian.setVisibility(View.GONE);
            }
        }
        // Posted so it runs after the new content is laid out, which returns the scroll view to
        // the top.
        nested.post(new Runnable() {
            @Override
            public void run() {
                nested.scrollTo(0, 0);
            }
        });
        // getLineCount is only meaningful after layout, which is why the check is posted. More
        // than 5 lines shows the expand icon, so 6 lines shows it and 5 lines hides it.
        htmlJieshaoTv.post(new Runnable() {
            @Override
            public void run() {
                if (htmlJieshaoTv.getLineCount() > 5) {
                    zhankaiJieshao.setVisibility(View.VISIBLE);
                } else {
                    zhankaiJieshao.setVisibility(View.GONE);
                }
            }
        });
        htmlContentTv.post(new Runnable() {
            @Override
            public void run() {
                if (htmlContentTv.getLineCount() > 5) {
                    zhankaiContent.setVisibility(View.VISIBLE);
                } else {
                    zhankaiContent.setVisibility(View.GONE);
                }
            }
        });
        htmlFenshuxianTv.post(new Runnable() {
            @Override
            public void run() {
                if (htmlFenshuxianTv.getLineCount() > 5) {
                    zhankaiFenshuxian.setVisibility(View.VISIBLE);
                } else {
                    zhankaiFenshuxian.setVisibility(View.GONE);
                }
            }
        });
    }

    @SingleClick
    @OnClick({R.id.exam_details_back, R.id.exam_details_share, R.id.calender_details_addExam, R.id.zhankai_content,
            R.id.zhankai_jieshao, R.id.calender_details_goClock, R.id.calender_details_huati, R.id.update_exam_message,
            R.id.zhankai_fenshuxian, R.id.html_content_tv, R.id.html_jieshao_tv, R.id.html_fenshuxian_tv, R.id.calender_details_num})
    public void onViewClicked(View view) {
        // One handler serves every bound view, dispatched by view id. Tapping an HTML section and
        // tapping its expand icon open the same full page.
        switch (view.getId()) {
            case R.id.calender_details_huati:
                // Both this tap and the share menu's third option go through getTopicId.
                getTopicId();
                break;
            case R.id.calender_details_num:
                // Opens the friend list for this exam using the id extra.
                FriendBookActivity.show(context, id);
                break;
            case R.id.update_exam_message:
                if (calenderInfoResult != null) {
                    if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                        // Set as soon as the editor opens, whether or not the user saves, so
                        // leaving this page afterwards always posts the refresh event.
                        isUpdate = true;
                        // The mode argument is 3 when is_specific or is_unified is 2. Otherwise it
                        // is 1 for type 1 and 2 for any other type. The remaining arguments are
                        // the same in every branch.
                        if (calenderInfoResult.getResult().getInfo().getIs_specific() == 2) {
                            AddCalendarActivity.show(context, 3, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        } else if (calenderInfoResult.getResult().getInfo().getIs_unified() == 2) {
                            AddCalendarActivity.show(context, 3, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        } else if (calenderInfoResult.getResult().getInfo().getType() == 1) {
                            AddCalendarActivity.show(context, 1, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        } else {
                            AddCalendarActivity.show(context, 2, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        }

                    }
                }
                break;
            case R.id.calender_details_addExam:
                if (calenderInfoResult != null) {
                    if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                        // Only is_use 2 responds, so tapping an exam that is already added does
                        // nothing. When is_specific or is_unified is 2, the short form opens with
                        // mode 3, the exam id and the title.
                        if (calenderInfoResult.getResult().getInfo().getIs_use() == 2) {
                            if (calenderInfoResult.getResult().getInfo().getIs_specific() == 2) {
                                AddCalendarActivity.show(CalendarDetailsActivity.this, 3, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getInfo().getTitle());
                            } else if (calenderInfoResult.getResult().getInfo().getIs_unified() == 2) {
                                AddCalendarActivity.show(CalendarDetailsActivity.this, 3, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getInfo().getTitle());
                            } else {
                                // Compares the two server timestamps directly. A future exam opens
                                // the add screen at once, and a past one asks for confirmation
                                // first. Only the confirmed path sets isUpdate.
                                if (calenderInfoResult.getResult().getInfo().getExamination_time() - calenderInfoResult.getResult().getNow_time() > 0) {
                                /*添加考试*/
                                    AddCalendarActivity.show(CalendarDetailsActivity.this, 1, calenderInfoResult.getResult().getInfo(), calenderInfoResult.getResult().getNow_time());
                                } else {
                                /*考试已结束，确认后仍可添加*/
                                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                        @Override
                                        public void onSubmitClick(boolean isWcExit) {
                                            if (isWcExit) {
                                                isUpdate = true;
                                                AddCalendarActivity.show(CalendarDetailsActivity.this, 1, calenderInfoResult.getResult().getInfo(), calenderInfoResult.getResult().getNow_time());
                                            }
                                        }
                                    });
                                    messageTipDialog.showDialog("考试已结束", "当前考试已结束、是否继续添加考试?", "添加", "取消", true);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.calender_details_goClock:
                // A non-zero stored timing id means a timer is already running, so no second timer
                // is created.
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    initTimeTipPop();
                } else {
                    // A fresh popup on every tap, so choices from an earlier opening do not carry
                    // over.
                    createTimePopupWindow = new CreateTimePopupWindow(context);
                    createTimePopupWindow.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View v, int p) {
                            // p selects a sub-picker: 3 for music, 4 for the mode flags, 5 for a
                            // group, 6 for friends and 7 for a group task. Each picker writes its
                            // result back into createTimePopupWindow.
                            switch (p) {
                                case 3:
                                    initDialog();
                                    break;
                                case 4:
                                    // The mode picker is seeded with the popup's current flags
                                    // right after it is shown, and its result sets the two
                                    // learn-mode flags back. The third value passed to onSubmit is
                                    // not used here.
                                    TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                            createTimePopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode);
                                        }
                                    }, 0);
                                    timingModePopWindows.showAtLocation((View) findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    timingModePopWindows.setLearn_mode(createTimePopupWindow.is_strict_mode, createTimePopupWindow.is_xueba_mode, 0);
                                    break;
                                case 5:
                                    UserCrowdListPopWindows userCrowdListPopWindows = new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View inflate, CrowdResultBean crowdListResult) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setCrowd_info(crowdListResult);
                                            }
                                        }
                                    });
                                    userCrowdListPopWindows.showAtLocation((View) findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 6:
                                    UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View inflate, List<FriendStudyListBean> listData) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setFriend_Info(listData);
                                            }
                                        }
                                    }, createTimePopupWindow.friendNotifyList);
                                    userFriendListPopWindows.showAtLocation((View) findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 7:
                                    /*显示任务*/
                                    if (!TextUtils.isEmpty(createTimePopupWindow.getCrowd_id())) {
                                        UserCrowdTaskPopWindows userCrowdTaskPopWindows = new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(View view, CrowdTaskListBean rows) {
                                                if (createTimePopupWindow != null) {
                                                    createTimePopupWindow.setCrowd_task_id(rows);
                                                }
                                            }
                                        }, createTimePopupWindow.getCrowd_id());
                                        userCrowdTaskPopWindows.showAtLocation((View) findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } else {
                                        ToastView.toast(context, "请先选择关联群");
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onStartTimeClick(View view, TimeInfo info, List<FriendStudyListBean> mFriendListDatas) {
                            // A null TimeInfo is ignored. Otherwise createTime sends the request
                            // and carries the view and friend list along for TimeContinue.
                            if (info != null) {
                                createTime(info, view, mFriendListDatas);
                            }
                        }
                    });
                    // The popup gets the title from the extra or from the last setData.
                    createTimePopupWindow.setExamTitle(examTitle);
                    createTimePopupWindow.showAtLocation((View) findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.exam_details_back:
                finish();
                break;
            case R.id.exam_details_share:
                if (calenderInfoResult != null) {
                    if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                        // The dialog is built once. Its listener is replaced on each tap, and
                        // showDialog is skipped while the dialog is already visible.
                        if (calendarTopDialog == null) {
                            calendarTopDialog = new CalendarTopDialog(context, 2);
                        }
                        // The countdown comes from the server times, as in the header.
                        int computeDay = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                        calendarTopDialog.setOnSubmitClickListener(new CalendarTopDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(int position) {
                                // Option 1 shares the poster, option 3 posts to the topic, and any
                                // other option saves the poster to the gallery.
                                if (position == 1) {
                                    CheckPermission();
                                } else if (position == 3) {
                                    getTopicId();
                                } else {
                                    saveCheckPermission();
                                }
                            }
                        });
                        if (!calendarTopDialog.isShowing()) {
                            calendarTopDialog.showDialog(computeDay, calenderInfoResult.getResult().getInfo().getTitle(), calenderInfoResult.getResult().getInfo().getExamination_id() + "",
                                    calenderInfoResult.getResult().getInfo().getUser_examination_id() + "", calenderInfoResult.getResult().getNum(), calenderInfoResult.getResult().getClock_num(), calenderInfoResult.getResult().getInspirational_str(),
                                    calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getInfo().getWeek(), calenderInfoResult.getResult().getInfo().getExamination_img());
                        }
                    }
                }

                break;
            case R.id.zhankai_content:
                HtmlTextViewActivity.show(context, content, "考试内容");
                break;
            case R.id.html_content_tv:
                HtmlTextViewActivity.show(context, content, "考试内容");
                break;
            case R.id.zhankai_jieshao:
                HtmlTextViewActivity.show(context, introduce, "考试介绍");
                break;
            case R.id.html_jieshao_tv:
                HtmlTextViewActivity.show(context, introduce, "考试介绍");
                break;
            case R.id.zhankai_fenshuxian:
                HtmlTextViewActivity.show(context, fractional_line, "分数线");
                break;
            case R.id.html_fenshuxian_tv:
                HtmlTextViewActivity.show(context, fractional_line, "分数线");
                break;
        }
    }

    /*创建计时*/
    final void createTime(TimeInfo timeInfo, View view, List<FriendStudyListBean> mFriendListDatas) {
        Map<String, String> map = new HashMap<>();
        // Times are Unix seconds, and end_time adds plan_time to now, so plan_time must also be in
        // seconds. For example, now 1000 and plan_time 1500 give start 1000 and end 2500. The
        // clock is read twice, so start can be one second later than end minus plan_time.
        map.put("end_time", ((System.currentTimeMillis() / 1000) + timeInfo.getPlan_time()) + "");
        map.put("start_time", (System.currentTimeMillis() / 1000) + "");
        map.put("name", timeInfo.getStudyName());
        map.put("timer_mode", timeInfo.getTimer_mode() + "");
        // tomato_nums is sent only for a positive count.
        if (timeInfo.getTomato_num() > 0) {
            map.put("tomato_nums", timeInfo.getTomato_num() + "");
        }
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // A null id becomes the text "null" through the concatenation.
        map.put("examination_id", id + "");
        map.put("is_strict_mode", timeInfo.getIs_strict_mode() + "");
        map.put("is_xueba_mode", timeInfo.getIs_xueba_mode() + "");
        // The group and task ids are optional and are left out when empty.
        if (!TextUtils.isEmpty(timeInfo.getCrowd_id())) {
            map.put("crowd_id", timeInfo.getCrowd_id());
        }
        if (!TextUtils.isEmpty(timeInfo.getCrowd_task_id())) {
            map.put("crowd_task_id", timeInfo.getCrowd_task_id());
        }
        // The view and friend list travel with the request so that TimeContinue or
        // onCreateApiError can use them afterwards.
        getP().CreateTime(context, map, timeInfo, view, mFriendListDatas);
    }

    public void TimeContinue(CreateTimeResult res, TimeInfo data, View v, List<FriendStudyListBean> mFriendListDatas) {
        // Runs after a timer has been created. It notifies the chosen group and friends, stores
        // the timer settings in TimingManager and CheckIsTiming, posts the mode on the bus, then
        // opens the timer screen.
        Random random = new Random();
        // The group message and every friend message reuse this one index.
        int intRandom = random.nextInt(SendTimMsgUtil.shareContent.length);
        // The group message is sent only when the TimeInfo carries a group id. A friend gets a
        // direct message only when marked with isSelect 1.
        if (!TextUtils.isEmpty(data.getGroup_id())) {
            SendTimMsgUtil.sendTimeGroupMessage(data.getGroup_id(), data.getPlan_time(), data.getStudyName(), res.getResult().getTiming_room_id(), data.getTimer_mode(), intRandom);
        }
        if (mFriendListDatas != null && mFriendListDatas.size() > 0) {
            for (int i = 0; i < mFriendListDatas.size(); i++) {
                if (mFriendListDatas.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(data.getStudyName(), res.getResult().getTiming_room_id() + "", mFriendListDatas.get(i).getIm_id(), intRandom);
                }
            }
        }
        // Re-enables the start control passed through from the popup, the same control
        // onCreateApiError re-enables on failure.
        v.setEnabled(true);
        // Music settings are stored only when both a URL and a non-zero id are present. Otherwise
        // the previously stored music settings remain.
        if (!TextUtils.isEmpty(data.getMusic_url()) && data.getMusic_id() != 0) {
            ButtonTimingMusic.getInstance(context).updateMusic(data.getMusic_id());
            ButtonTimingMusic.getInstance(context).updateMusicUrl(data.getMusic_url());
            ButtonTimingMusic.getInstance(context).updateIsPlayMusic(true);
        }
        // Timer mode 2 starts its base time at plan_time minus 1, so 1500 gives 1499. All other
        // modes start from 0.
        if (data.getTimer_mode() == 2) {
            TimingManager.getInstance(context).updateTimingBaseTime(data.getPlan_time() - 1);
        } else {
            TimingManager.getInstance(context).updateTimingBaseTime(0L);
        }
        TimingManager.getInstance(context).updateLearn_mode(data.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(data.getPlan_time());
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(data.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode(data.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(data.getIs_xueba_mode() == 1);
        // Storing the new timing id is what makes the next timer tap show the running-timer prompt
        // instead of a new popup.
        CheckIsTiming.getInstance(context).updateId(res.getResult().getTiming_id());
        // Subscribers receive the learn mode and both flags in one message.
        TimeModeMsg msg = new TimeModeMsg(data.getLearn_mode());
        msg.setIs_strict_mode(data.getIs_strict_mode() == 1);
        msg.setIs_xueba_mode(data.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(msg);
        // Mode 3 opens the tomato screen. Other modes open the regular timer with the extra
        // argument 1.
        if (data.getTimer_mode() == 3) {
            /*番茄时钟*/
            TheTomatoTimerActivity.show(context, res.getResult().getTiming_id() + "");
        } else {
            TheTimerActivity.show(context, res.getResult().getTiming_id() + "", 1);
        }
    }

    public void onCreateApiError(NetError e, View v) {
        // Failure path for createTime. The start control is re-enabled before the shared error
        // handling so the user can retry.
        v.setEnabled(true);
        onApiError(e);
    }

    @Override
    public void onApiError(NetError e) {
        // Only forwards to the base handler, which onCreateApiError also reaches.
        super.onApiError(e);
    }

    /*申请权限*/
    public void CheckPermission() {
        // On API 23 and above, the poster is built only after MANAGE_EXTERNAL_STORAGE is granted.
        // Below that, Share runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Share runs only when every requested permission is granted.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial opens the permission settings page. An ordinary
                            // denial does nothing.
                            if (never) {
                                // 被永久拒绝授权，跳转到权限设置页
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    /*分享*/
    public void Share() {
        // The progress dialog stays up until the avatar load either finishes or fails.
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Inflates the poster layout with no parent, fills it, and renders it to a file.
                // The view is never attached to the window.
                View mView = LayoutInflater.from(context).inflate(R.layout.create_pic_calendar, null);
                RoundedImageView home_ad_dialog_ig = mView.findViewById(R.id.home_ad_dialog_ig);
                TextView home_ad_dialog_title = mView.findViewById(R.id.home_ad_dialog_title);
                TextView home_calendar_dialog_one = mView.findViewById(R.id.home_calendar_dialog_one);
                TextView home_calendar_dialog_two = mView.findViewById(R.id.home_calendar_dialog_two);
                TextView home_calendar_dialog_three = mView.findViewById(R.id.home_calendar_dialog_three);
                TextView home_calendar_dialog_time = mView.findViewById(R.id.home_calendar_dialog_time);
                TextView home_calendar_dialog_sign = mView.findViewById(R.id.home_calendar_dialog_sign);
                TextView home_calendar_dialog_study = mView.findViewById(R.id.home_calendar_dialog_study);
                CircleImageView calendar_user_avater = mView.findViewById(R.id.home_calendar_dialog_avater);
                TextView home_calendar_dialog_nickname = mView.findViewById(R.id.home_calendar_dialog_nickname);
                TextView home_calendar_dialog_today = mView.findViewById(R.id.home_calendar_dialog_today);
                calendar_user_avater.setBorderColor(Color.parseColor("#ffe60f"));
                // day is split across three digit boxes. 123 gives 1, 2, 3. 45 gives 0, 4, 5,
                // because the 10 to 99 branch yields 0 hundreds. 7 gives 0, 0, 7, and any negative
                // value gives 0, 0, 0. Values of 1000 or more put every leading digit in the first
                // box, so 1234 gives 12, 3, 4.
                int day = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                if (day >= 100) {
                    int babiao1 = day / 100; /*百*/
                    int babiao2 = day % 100;  /*十或者 个*/
                    int sibiao1 = babiao2 / 10;/*十*/
                    int sibiao2 = babiao2 % 10;/*个*/
                    home_calendar_dialog_one.setText(babiao1 + "");
                    home_calendar_dialog_two.setText(sibiao1 + "");
                    home_calendar_dialog_three.setText(sibiao2 + "");
                } else if (day >= 10) {
                    int babiao1 = day / 100; /*百*/
                    int babiao2 = day % 100;  /*十或者 个*/
                    int sibiao1 = babiao2 / 10;/*十*/
                    int sibiao2 = babiao2 % 10;/*个*/
                    home_calendar_dialog_one.setText(babiao1 + "");
                    home_calendar_dialog_two.setText(sibiao1 + "");
                    home_calendar_dialog_three.setText(sibiao2 + "");
                } else if (day >= 0) {
                    home_calendar_dialog_one.setText("0");
                    home_calendar_dialog_two.setText("0");
                    home_calendar_dialog_three.setText(day + "");
                } else {
                    home_calendar_dialog_one.setText("0");
                    home_calendar_dialog_two.setText("0");
                    home_calendar_dialog_three.setText("0");
                }
                if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                    home_calendar_dialog_time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                    home_ad_dialog_title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                }
                home_calendar_dialog_sign.setText(calenderInfoResult.getResult().getInspirational_str());
                home_calendar_dialog_study.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                Date todaydate = new Date(System.currentTimeMillis());
                // Today's line uses the device clock, whereas the countdown uses the server's
                // now_time.
                home_calendar_dialog_today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(todaydate));
                calendar_user_avater.setImageDrawable(resource);
                home_calendar_dialog_nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                // An inflated view has no size until it is measured, so it is laid out at a fixed
                // square size from dp_351 before being drawn.
                CreateImageUtils.layoutView(mView, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String imgPath = CreateImageUtils.viewSaveToImage(mView, "calendar_" + System.currentTimeMillis());
                // The media-scanner broadcast for the new file lets gallery apps list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPath))));
                // The report callback is empty. The share board works from the image path and the
                // share listener.
                ShareBoardImgPopWindows shareBoardImgPopWindows = new ShareBoardImgPopWindows(context, imgPath, umShareListener, new ShareBoardPopWindows.onReportListener() {
                    @Override
                    public void oReportClick(int position) {
                    }
                });
                shareBoardImgPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Anchors the board at the bottom center of this activity's root layout.
                shareBoardImgPopWindows.showAtLocation((View) context.findViewById(R.id.calender_details_relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                loadDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }
        };
        // skipMemoryCache bypasses Glide's memory cache for this load. All poster work happens in
        // the target once the avatar is ready.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).skipMemoryCache(true).into(simpleTarget);
    }

    /**
     * Set when this page opens the exam editor, either by editing or by a confirmed add of an
     * ended exam. onDestroy reads it.
     */
    boolean isUpdate = false;

    @Override
    protected void onDestroy() {
        // Unsubscribes first, so this instance does not reload in response to the event it may
        // post below.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        // Posted after super.onDestroy. Other open instances of this page are still subscribed and
        // reload on it.
        if (isUpdate) {
            BusProvider.getBus().post(new RefreshMyCalendar());
        }
        // Dismisses the share menu together with the activity so it does not outlive the
        // activity's window.
        if (calendarTopDialog != null) {
            calendarTopDialog.dismiss();
        }
    }

    //将秒级时间戳转为日期字符串
    public static String getStrTime(String cc_time) {
        // cc_time is seconds since the epoch, given as text. Long.valueOf throws
        // NumberFormatException for non-numeric input such as "null". Multiplying by 1000 converts
        // to milliseconds, and the device's default time zone decides which date is shown.
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    //将秒级时间戳转为日期字符串
    public static String getStrTime_ri(String cc_time) {
        String re_StrTime = null;
        // Same conversion as getStrTime, with the year, month and day marked by Chinese
        // characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    //将秒级时间戳转为日期字符串
    public static String getTodayTime(String cc_time) {
        String re_StrTime = null;
        // Same conversion, but showing only the month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives an
        // index from 0 to 6 into weekDays, so Wednesday, which is 4, becomes index 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /*保存*/
    public void saveCheckPermission() {
        // Same permission flow as CheckPermission, but it ends in save instead of Share.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    // 申请单个权限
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
                                // 被永久拒绝授权，跳转到权限设置页
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            save();
        }
    }

    public void save() {
        // Builds the same poster as Share but writes it with CreateImageSaveUtils and shows a
        // saved toast instead of the share board.
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View mView = LayoutInflater.from(context).inflate(R.layout.create_pic_calendar, null);
                RoundedImageView home_ad_dialog_ig = mView.findViewById(R.id.home_ad_dialog_ig);
                TextView home_ad_dialog_title = mView.findViewById(R.id.home_ad_dialog_title);
                TextView home_calendar_dialog_one = mView.findViewById(R.id.home_calendar_dialog_one);
                TextView home_calendar_dialog_two = mView.findViewById(R.id.home_calendar_dialog_two);
                TextView home_calendar_dialog_three = mView.findViewById(R.id.home_calendar_dialog_three);
                TextView home_calendar_dialog_time = mView.findViewById(R.id.home_calendar_dialog_time);
                TextView home_calendar_dialog_sign = mView.findViewById(R.id.home_calendar_dialog_sign);
                TextView home_calendar_dialog_study = mView.findViewById(R.id.home_calendar_dialog_study);
                ImageView calendar_user_avater = mView.findViewById(R.id.home_calendar_dialog_avater);
                TextView home_calendar_dialog_nickname = mView.findViewById(R.id.home_calendar_dialog_nickname);
                TextView home_calendar_dialog_today = mView.findViewById(R.id.home_calendar_dialog_today);
                // Unlike Share, the countdown digits, date and title are filled only when info is
                // present, and the title only when it is non-empty. Otherwise the layout's own
                // text remains.
                if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                    int day = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                    if (day >= 100) {
                        int babiao1 = day / 100; /*百*/
                        int babiao2 = day % 100;  /*十或者 个*/
                        int sibiao1 = babiao2 / 10;/*十*/
                        int sibiao2 = babiao2 % 10;/*个*/
                        home_calendar_dialog_one.setText(babiao1 + "");
                        home_calendar_dialog_two.setText(sibiao1 + "");
                        home_calendar_dialog_three.setText(sibiao2 + "");
                    } else if (day >= 10) {
                        int babiao1 = day / 100; /*百*/
                        int babiao2 = day % 100;  /*十或者 个*/
                        int sibiao1 = babiao2 / 10;/*十*/
                        int sibiao2 = babiao2 % 10;/*个*/
                        home_calendar_dialog_one.setText(babiao1 + "");
                        home_calendar_dialog_two.setText(sibiao1 + "");
                        home_calendar_dialog_three.setText(sibiao2 + "");
                    } else if (day >= 0) {
                        home_calendar_dialog_one.setText("0");
                        home_calendar_dialog_two.setText("0");
                        home_calendar_dialog_three.setText(day + "");
                    } else {
                        home_calendar_dialog_one.setText("0");
                        home_calendar_dialog_two.setText("0");
                        home_calendar_dialog_three.setText("0");
                    }
                    home_calendar_dialog_time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                    if (!TextUtils.isEmpty(calenderInfoResult.getResult().getInfo().getTitle())) {
                        home_ad_dialog_title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                    }
                }
                home_calendar_dialog_sign.setText(calenderInfoResult.getResult().getInspirational_str());
                home_calendar_dialog_study.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                Date todaydate = new Date(System.currentTimeMillis());
                home_calendar_dialog_today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(todaydate));
                calendar_user_avater.setImageDrawable(resource);
                home_calendar_dialog_nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                CreateImageSaveUtils.layoutView(mView, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String imgPath = CreateImageSaveUtils.viewSaveToImage(mView, "calendar_" + System.currentTimeMillis());
                // Makes the saved file visible to gallery apps before the toast tells the user to
                // look there.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPath))));
                ToastView.toast(context, "保存成功，请在手机相册查看");
                loadDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed avatar load only closes the progress dialog. No file is written and no
                // toast is shown.
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).skipMemoryCache(true).into(simpleTarget);
    }

    /**
     * The topic is looked up by the exam title. A null title is sent as the text "null" because of
     * the string concatenation. Without a loaded result and its info nothing is requested.
     */
    public void getTopicId() {
        if (calenderInfoResult != null && calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("name", calenderInfoResult.getResult().getInfo().getTitle() + "");
            getP().getTopicID(this, map);
        }
    }

    public void setTopicID(TopicIDResult data) {
        // Renders the same poster as Share and hands it to PublishActivity with the topic from the
        // response. No progress dialog is shown, and this target overrides no failure callback, so
        // a failed avatar load leads nowhere.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View mView = LayoutInflater.from(context).inflate(R.layout.create_pic_calendar, null);
                RoundedImageView home_ad_dialog_ig = mView.findViewById(R.id.home_ad_dialog_ig);
                TextView home_ad_dialog_title = mView.findViewById(R.id.home_ad_dialog_title);
                TextView home_calendar_dialog_one = mView.findViewById(R.id.home_calendar_dialog_one);
                TextView home_calendar_dialog_two = mView.findViewById(R.id.home_calendar_dialog_two);
                TextView home_calendar_dialog_three = mView.findViewById(R.id.home_calendar_dialog_three);
                TextView home_calendar_dialog_time = mView.findViewById(R.id.home_calendar_dialog_time);
                TextView home_calendar_dialog_sign = mView.findViewById(R.id.home_calendar_dialog_sign);
                TextView home_calendar_dialog_study = mView.findViewById(R.id.home_calendar_dialog_study);
                ImageView calendar_user_avater = mView.findViewById(R.id.home_calendar_dialog_avater);
                TextView home_calendar_dialog_nickname = mView.findViewById(R.id.home_calendar_dialog_nickname);
                TextView home_calendar_dialog_today = mView.findViewById(R.id.home_calendar_dialog_today);
                if (calenderInfoResult.getResult() != null && calenderInfoResult.getResult().getInfo() != null) {
                    int day = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                    if (day >= 100) {
                        int babiao1 = day / 100; /*百*/
                        int babiao2 = day % 100;  /*十或者 个*/
                        int sibiao1 = babiao2 / 10;/*十*/
                        int sibiao2 = babiao2 % 10;/*个*/
                        home_calendar_dialog_one.setText(babiao1 + "");
                        home_calendar_dialog_two.setText(sibiao1 + "");
                        home_calendar_dialog_three.setText(sibiao2 + "");
                    } else if (day >= 10) {
                        int babiao1 = day / 100; /*百*/
                        int babiao2 = day % 100;  /*十或者 个*/
                        int sibiao1 = babiao2 / 10;/*十*/
                        int sibiao2 = babiao2 % 10;/*个*/
                        home_calendar_dialog_one.setText(babiao1 + "");
                        home_calendar_dialog_two.setText(sibiao1 + "");
                        home_calendar_dialog_three.setText(sibiao2 + "");
                    } else if (day >= 0) {
                        home_calendar_dialog_one.setText("0");
                        home_calendar_dialog_two.setText("0");
                        home_calendar_dialog_three.setText(day + "");
                    } else {
                        home_calendar_dialog_one.setText("0");
                        home_calendar_dialog_two.setText("0");
                        home_calendar_dialog_three.setText("0");
                    }
                    home_calendar_dialog_time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                    if (!TextUtils.isEmpty(calenderInfoResult.getResult().getInfo().getTitle())) {
                        home_ad_dialog_title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                    }
                }
                home_calendar_dialog_sign.setText(calenderInfoResult.getResult().getInspirational_str());
                home_calendar_dialog_study.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                Date todaydate = new Date(System.currentTimeMillis());
                home_calendar_dialog_today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(todaydate));
                calendar_user_avater.setImageDrawable(resource);
                home_calendar_dialog_nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                CreateImageUtils.layoutView(mView, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String imgPath = CreateImageUtils.viewSaveToImage(mView, "calendar_" + System.currentTimeMillis());
                BbsTopicBean bbsTopicBean = new BbsTopicBean();
                // Integer.parseInt throws NumberFormatException unless the topic id is a plain
                // decimal integer.
                bbsTopicBean.setTopic_id(Integer.parseInt(data.getResult().getId()));
                bbsTopicBean.setTopic_name(data.getResult().getName());
                PublishActivity.show(context, imgPath, "sleep", "", bbsTopicBean);
            }
        };
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).skipMemoryCache(true).into(simpleTarget);
    }

    final void initDialog() {
        // Each opening starts with a new empty list and a new sheet. initViewMusic shows the sheet
        // while it is still empty, and getMusicData requests the tracks.
        musicList = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        // Both the library's bottom-sheet container and the layout's root get a transparent
        // background.
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    private void initViewMusic() {
        // Creates a fresh adapter over musicList in a three-column grid and shows the sheet.
        // setMusicData calls this again, which replaces the adapter and shows the same sheet
        // again.
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int ViewType) {
                // The callback's second argument is shifted up by one before indexing musicList,
                // so 0 reads element 1. Math.max keeps the index at 0 or above.
                int position = Math.max(ViewType + 1, 0);
                // VIP tracks require the user to be VIP or SVIP. Otherwise only a toast appears
                // and the sheet stays open.
                if (musicList.get(position).getIs_vip() == 1) {
                    if (mAccountManager.getUserIsVip() == 1 || mAccountManager.getUserIsSvip() == 1) {
                        createTimePopupWindow.setMusicName(musicList.get(position));
                        mBottomSheetDialog.dismiss();
                    } else {
                        ToastView.toast(context, "您还不是VIP！");
                    }
                } else {
                    createTimePopupWindow.setMusicName(musicList.get(position));
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }


    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        // Only the page number is sent. The presenter's result is expected to arrive in
        // setMusicData.
        map.put("page", "" + musicPage);
        getP().doMusicList(context, map);
    }

    public void setMusicData(MusicListResult result) {
        // A null or empty music list leaves the sheet as it is. A non-empty list replaces the
        // current contents.
        if (result.getResult().getMusic_list() != null && result.getResult().getMusic_list().size() > 0) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(result.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }


    public void initFastData() {
        // Fills the header from the extras alone. examTimeTv shows the week extra as it was sent,
        // without the prefix that setData adds.
        calenderDetailsTitle.setText(examTitle);
        examTimeTv.setText(getStrTime(examination_time + "") + "  " + week);
        // Loads the same background URL that onCreate samples for its color, this time into the
        // visible header image.
        GlideApp.with(context).load(calendar_bg).into(calendarDetailsBg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_details;
    }
}
