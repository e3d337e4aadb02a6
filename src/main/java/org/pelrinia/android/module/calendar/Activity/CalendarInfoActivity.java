/*
 * Shows one exam's calendar entry: a countdown, a progress ring and participant counts, plus the
 * user's remind time and note for exams they already track. Its buttons add or edit the entry,
 * start a study timer, share or save a countdown card, or post the card to a topic. initData may
 * prefill the header from launch extras, then getData requests the full entry and setData fills
 * the screen and stores calenderInfoResult, which the add, edit, share and bbs actions read.
 * Requests go out through getP(), and each has a public method here taking its result type. Timer
 * creation runs createTime and then TimeContinue, which records the running timer.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.content.Intent;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFullActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.CircleProgressBar;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.NoPaddingTextView;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.CalendarTopDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardImgPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdTaskPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Present.CalendarInfoPresent;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.pelrinia.android.module.push.Model.TopicIDResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Typed with CalendarInfoPresent, which newP supplies; getLayoutId names the layout, and onCreate
 * binds the annotated views with ButterKnife.
 */
public class CalendarInfoActivity extends XFullActivity<CalendarInfoPresent> {


    @BindView(R.id.calendar_info_close)
    RelativeLayout calendarInfoClose;
    /**
     * This countdown number lives inside calenderAllTestDayLay, and that layout and
     * calenderAllTestEndTv are shown one at a time: the layout while the exam lies ahead, the end
     * text otherwise.
     */
    @BindView(R.id.calender_all_test_day_num)
    TextView calenderAllTestDayNum;
    @BindView(R.id.calender_all_test_end_tv)
    TextView calenderAllTestEndTv;
    @BindView(R.id.calender_all_test_day_lay)
    RelativeLayout calenderAllTestDayLay;
    @BindView(R.id.calender_info_bg)
    ImageView calenderInfoBg;
    @BindView(R.id.calender_info_title)
    TextView calenderInfoTitle;
    @BindView(R.id.calender_info_date)
    TextView calenderInfoDate;
    @BindView(R.id.calender_info_progress)
    CircleProgressBar calenderInfoProgress;
    @BindView(R.id.calendar_info_join_num)
    TextView calendarInfoJoinNum;
    @BindView(R.id.calendar_info_study_num)
    TextView calendarInfoStudyNum;
    @BindView(R.id.calender_info_user_remind_icon)
    ImageView calenderInfoUserRemindIcon;
    @BindView(R.id.calender_info_user_remind)
    TextView calenderInfoUserRemind;
    @BindView(R.id.calender_info_user_note)
    TextView calenderInfoUserNote;
    /**
     * calenderInfoUser, calenderInfoEdit and goMyCalenderLay form one group, and calenderInfoStudy
     * and addMyCalenderLay form the other; setData shows exactly one group, chosen by is_use.
     */
    @BindView(R.id.calender_info_user)
    LinearLayout calenderInfoUser;
    @BindView(R.id.calender_info_edit)
    LinearLayout calenderInfoEdit;
    @BindView(R.id.calender_info_study)
    LinearLayout calenderInfoStudy;
    @BindView(R.id.go_my_calender_lay)
    LinearLayout goMyCalenderLay;
    @BindView(R.id.add_my_calender_lay)
    LinearLayout addMyCalenderLay;
    @BindView(R.id.calender_info_bbs)
    LinearLayout calenderInfoBbs;
    @BindView(R.id.calender_info_share)
    LinearLayout calenderInfoShare;

    /**
     * Holds the most recently opened timer setup popup. The sub-popup callbacks read this field
     * when they fire, not when they are created, so they write into whichever popup was opened
     * last; each go-study or study tap replaces it.
     */
    private CreateTimePopupWindow createTimePopupWindow;


    /**
     * Exam id from the launch extra, sent as examination_id by both getData and createTime;
     * createTime appends "", so a null id is sent there as the text null.
     */
    private String id;
    /**
     * Optional user entry id; getData leaves it out of the request when it is null or empty.
     */
    private String user_examination_id;
    /**
     * Title shown in the header and handed to the timer popup; it starts from the extra, and
     * setData replaces it only with a non-empty server title.
     */
    private String examTitle;
    /**
     * Exam time in epoch seconds, the unit getStrTime expects since it multiplies by 1000; it
     * stays 0 when the extra is absent, and 0 turns off the prefill in initData.
     */
    private int examination_time;
    private String week;
    /**
     * Background image string loaded by Glide in initFastData before the server image arrives.
     */
    private String calendar_bg;

    private RelationExamPopWindows relationExamPopWindows;


    /**
     * Short launch with no title, time, week or background, so examination_time reads as 0 and
     * initData skips initFastData; the header fills only when setData runs.
     */
    public static void show(Activity activity, String id, String user_examination_id) {
        Router.newIntent(activity)
                .to(CalendarInfoActivity.class)
                .putString("id", id)
                .putString("user_examination_id", user_examination_id)
                .launch();
    }

    /**
     * Full launch carrying the list data, so initFastData can draw the header at once; the prefill
     * only happens when examination_time is greater than 0.
     */
    public static void show(Activity activity, String id, String user_examination_id, String examTitle, int examination_time, String week, String calendar_bg) {
        Router.newIntent(activity)
                .to(CalendarInfoActivity.class)
                .putString("id", id)
                .putString("user_examination_id", user_examination_id)
                .putString("examTitle", examTitle)
                .putInt("examination_time", examination_time)
                .putString("week", week)
                .putString("calendar_bg", calendar_bg)
                .launch();
    }


    /**
     * Reads every extra before anything else, because initView, initFastData and getData all read
     * these fields. The RxBus subscription calls getData again whenever a RefreshMyCalendar event
     * is posted, and onDestroy removes it.
     */
    @Override
    public void initData(Bundle state) {
        id = getIntent().getStringExtra("id");
        user_examination_id = getIntent().getStringExtra("user_examination_id");
        examTitle = getIntent().getStringExtra("examTitle");
        // Defaults to 0 when the short show overload started the activity.
        examination_time = getIntent().getIntExtra("examination_time", 0);
        week = getIntent().getStringExtra("week");
        calendar_bg = getIntent().getStringExtra("calendar_bg");
        initView();
        // The prefill uses only extras and the device clock; setData later overwrites the same
        // views with server values.
        if (examination_time > 0) {
            initFastData();
        }
        getData();
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar refreshMyCalendar) {
                getData();
            }
        });

    }


    private void initView() {
        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View v, MyCalenderBean examBean) {

            }
        });

    }

    /**
     * Supplies a new CalendarInfoPresent for this activity.
     */
    @Override
    public CalendarInfoPresent newP() {
        return new CalendarInfoPresent();
    }

    /**
     * Unregisters from the bus before super.onDestroy, so no later RefreshMyCalendar event reaches
     * getData once the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds the request from the account uid, the exam id and, when present, user_examination_id,
     * then passes it to getP().getCalenderInfo; setData takes the resulting CalenderInfoResult.
     * Runs at start and on each refresh event.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Appending "" turns the uid into a String for the map, whatever its type.
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        map.put("examination_id", id);
        if (!TextUtils.isEmpty(user_examination_id)) {
            map.put("user_examination_id", user_examination_id);
        }
        getP().getCalenderInfo(this, map);
    }


    private int day = 1 * 24 * 60 * 60;
    private int learn_mode = 1;
    /**
     * Last server result. It is null until the first setData, which is why add, edit, share and
     * bbs check it before use; Share, save and setTopicID read it again when their image loads
     * finish.
     */
    private CalenderInfoResult calenderInfoResult;

    /**
     * Fills the header from the server result and picks which action group to show. Unlike
     * initFastData, the countdown here is measured against the server now_time, not the device
     * clock.
     */
    public void setData(CalenderInfoResult calenderInfoResult) {
        // From the line that stores the result onward, getResult() and getInfo() must be non-null,
        // because the nested checks here protect only the examTitle update.
        if (calenderInfoResult.getResult() != null) {
            if (calenderInfoResult.getResult().getInfo() != null) {
                if (!TextUtils.isEmpty(calenderInfoResult.getResult().getInfo().getTitle())) {
                    examTitle = calenderInfoResult.getResult().getInfo().getTitle();
                }
            }
        }
        this.calenderInfoResult = calenderInfoResult;
        // A positive gap between exam time and now_time means the exam lies ahead, and a gap of 0
        // counts as ended. Example: exam 5000 and now 4000 give 1000, so the day count is shown
        // and the end text hidden.
        if (calenderInfoResult.getResult().getInfo().getExamination_time() - calenderInfoResult.getResult().getNow_time() > 0) {
            calenderAllTestDayLay.setVisibility(View.VISIBLE);
            calenderAllTestEndTv.setVisibility(View.GONE);
            // The number comes from ToComputeUtils.getComputeDay over exam time and server
            // now_time; the progress ring below uses the same count.
            calenderAllTestDayNum.setText(ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time()) + "");
        } else {
            calenderAllTestEndTv.setVisibility(View.VISIBLE);
            calenderAllTestDayLay.setVisibility(View.GONE);
        }
        calenderInfoTitle.setText(calenderInfoResult.getResult().getInfo().getTitle());
        // Date line is getStrTime of the exam seconds, then two spaces, then the server week
        // string as given.
        calenderInfoDate.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + "  " + calenderInfoResult.getResult().getInfo().getWeek());
        int sum = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());

        // Maps the day count onto a 365-day span: 73 days give (1 - 73/365) * 100 = 80, 0 days
        // give 100, and counts above 365 fall below 0 before the int cast.
        calenderInfoProgress.setProgress((int) ((1.0 - sum / 365.0) * 100.0));
        GlideApp.with(context).load(calenderInfoResult.getResult().getInfo().getExamination_img()).into(calenderInfoBg);
        // num and clock_num go into fixed captions here; the share card shows the same two values.
        calendarInfoJoinNum.setText(calenderInfoResult.getResult().getNum() + "人正在备考");
        calendarInfoStudyNum.setText("今日学习打卡" + calenderInfoResult.getResult().getClock_num() + "人");
        // is_use equal to 1 shows the edit, go-study and user panels; any other value shows the
        // study and add buttons and hides the user panel.
        if (calenderInfoResult.getResult().getInfo().getIs_use() == 1) {
            calenderInfoEdit.setVisibility(View.VISIBLE);
            calenderInfoStudy.setVisibility(View.GONE);
            goMyCalenderLay.setVisibility(View.VISIBLE);
            addMyCalenderLay.setVisibility(View.GONE);
            calenderInfoUser.setVisibility(View.VISIBLE);


            // The remind icon and text toggle together and appear only for a non-empty
            // remind_time; the note follows the same rule with remarks.
            if (!TextUtils.isEmpty(calenderInfoResult.getResult().getInfo().getRemind_time())) {
                calenderInfoUserRemind.setVisibility(View.VISIBLE);
                calenderInfoUserRemindIcon.setVisibility(View.VISIBLE);
                calenderInfoUserRemind.setText(calenderInfoResult.getResult().getInfo().getRemind_time());
            } else {
                calenderInfoUserRemindIcon.setVisibility(View.GONE);
                calenderInfoUserRemind.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(calenderInfoResult.getResult().getInfo().getRemarks())) {
                calenderInfoUserNote.setVisibility(View.VISIBLE);
                calenderInfoUserNote.setText(calenderInfoResult.getResult().getInfo().getRemarks());
            } else {
                calenderInfoUserNote.setVisibility(View.GONE);
            }
        } else {
            calenderInfoEdit.setVisibility(View.GONE);
            calenderInfoStudy.setVisibility(View.VISIBLE);
            goMyCalenderLay.setVisibility(View.GONE);
            addMyCalenderLay.setVisibility(View.VISIBLE);
            calenderInfoUser.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForImageView(context, null);
    }

    /**
     * Shown instead of the timer setup when CheckIsTiming already holds a timer id. Confirming
     * opens the running timer, in TheTomatoTimerActivity when the stored timer mode is 3 and in
     * TheTimerActivity otherwise, the same routing TimeContinue uses; cancelling does nothing.
     */
    private void initTimeTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isSubmit) {
                if (isSubmit) {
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
    public int getLayoutId() {
        return R.layout.activity_calendar_info;
    }


    /**
     * One handler for all seven bound buttons, dispatched by view id. Add and edit open
     * AddCalendarActivity with numbers chosen from the is_specific, is_unified and type flags;
     * go-study and study run the same timer setup flow; share and bbs build countdown images.
     */
    @OnClick({R.id.calendar_info_close, R.id.add_my_calender_lay, R.id.go_my_calender_lay, R.id.calender_info_edit, R.id.calender_info_study, R.id.calender_info_share, R.id.calender_info_bbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_info_close:
                finish();
                break;
            case R.id.add_my_calender_lay://添加到我的日历
                if (calenderInfoResult != null) {
                    // is_specific equal to 2 is checked first, then is_unified equal to 2; both
                    // send mode 3 with the exam id and title, and only the remaining case looks at
                    // the exam time.
                    if (calenderInfoResult.getResult().getInfo().getIs_specific() == 2) {
                        AddCalendarActivity.show(this, 3, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getInfo().getTitle());
                    } else if (calenderInfoResult.getResult().getInfo().getIs_unified() == 2) {
                        AddCalendarActivity.show(this, 3, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getInfo().getTitle());
                    } else {
                        // A future exam opens the add screen with mode 1, the whole info object
                        // and the server now_time. An ended exam asks first, and only a confirm
                        // opens the same screen.
                        if (calenderInfoResult.getResult().getInfo().getExamination_time() - calenderInfoResult.getResult().getNow_time() > 0) {
                            AddCalendarActivity.show(this, 1, calenderInfoResult.getResult().getInfo(), calenderInfoResult.getResult().getNow_time());
                        } else {
                            MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSubmit) {
                                    if (isSubmit) {
                                        AddCalendarActivity.show(CalendarInfoActivity.this, 1, calenderInfoResult.getResult().getInfo(), calenderInfoResult.getResult().getNow_time());
                                    }
                                }
                            });
                            messageTipDialog.showDialog("考试已结束", "当前考试已结束、是否继续添加考试?", "添加", "取消", true);
                        }
                    }
                }
                break;
            case R.id.go_my_calender_lay://备考
                // A non-zero timing id means a timer set up earlier is still recorded, so the
                // reminder replaces the setup popup; TimeContinue stores that id.
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    initTimeTipPop();
                } else {
                    // A fresh popup is built on every tap and stored in the field, so the
                    // sub-popups below update the one just opened. Positions the switch does not
                    // list are ignored.
                    createTimePopupWindow = new CreateTimePopupWindow(context);
                    createTimePopupWindow.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View v, int position) {
                            switch (position) {
                                case 3://选择音乐
                                    initDialog();
                                    break;
                                case 4://自习模式
                                    // The third callback value is not used; only the strict and
                                    // xueba flags go back to the setup popup.
                                    TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                            createTimePopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode);
                                        }
                                    }, 0);
                                    timingModePopWindows.showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    // Runs after showing, and copies the setup popup's current
                                    // is_strict_mode and is_xueba_mode into the mode window.
                                    timingModePopWindows.setLearn_mode(createTimePopupWindow.is_strict_mode, createTimePopupWindow.is_xueba_mode, 0);
                                    break;
                                case 5://关联群
                                    new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View v, CrowdResultBean crowdBean) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setCrowd_info(crowdBean);
                                            }
                                        }
                                    }).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 6://选择好友
                                    // The setup popup's current friendNotifyList is passed in, and
                                    // the list returned on submit goes back through
                                    // setFriend_Info.
                                    new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View v, List<FriendStudyListBean> friendList) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setFriend_Info(friendList);
                                            }
                                        }
                                    }, createTimePopupWindow.friendNotifyList).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 7://关联群任务
                                    // Position 7 proceeds only when getCrowd_id is non-empty;
                                    // otherwise a toast asks the user to choose a group first.
                                    if (!TextUtils.isEmpty(createTimePopupWindow.getCrowd_id())) {
                                        new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {

                                            @Override
                                            public void onSubmit(View v, CrowdTaskListBean bean) {
                                                if (createTimePopupWindow != null) {
                                                    createTimePopupWindow.setCrowd_task_id(bean);
                                                }
                                            }
                                        }, createTimePopupWindow.getCrowd_id()).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } else {
                                        ToastView.toast(context, "请先选择关联群");
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onStartTimeClick(View v, TimeInfo timeInfo, List<FriendStudyListBean> friendNotifyList) {
                            if (timeInfo != null) {
                                createTime(timeInfo, v, friendNotifyList);
                            }
                        }
                    });
                    // The title read at tap time is the server title once setData has run, and the
                    // extra before that.
                    createTimePopupWindow.setExamTitle(examTitle);
                    createTimePopupWindow.showAtLocation((View) findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.calender_info_edit://编辑备考
                // Every edit branch passes 1 as the second number; the first is 3 when is_specific
                // or is_unified equals 2, else 1 when type is 1 and 2 for any other type.
                if (calenderInfoResult != null) {
                    if (calenderInfoResult.getResult().getInfo().getIs_specific() == 2) {
                        AddCalendarActivity.show(context, 3, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                    } else if (calenderInfoResult.getResult().getInfo().getIs_unified() == 2) {
                        AddCalendarActivity.show(context, 3, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                    } else {
                        if (calenderInfoResult.getResult().getInfo().getType() == 1) {
                            AddCalendarActivity.show(context, 1, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        } else {
                            AddCalendarActivity.show(context, 2, 1, calenderInfoResult.getResult().getInfo().getExamination_id(), calenderInfoResult.getResult().getNow_time(), calenderInfoResult.getResult().getInfo().getUser_examination_id());
                        }
                    }
                }
                break;
            case R.id.calender_info_study://添加到学习
                // Same flow as go-study: a recorded timer shows the reminder, otherwise a new
                // setup popup opens with the same position handling.
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    initTimeTipPop();
                } else {
                    createTimePopupWindow = new CreateTimePopupWindow(context);
                    createTimePopupWindow.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View v, int position) {

                            switch (position) {
                                case 3://选择音乐
                                    initDialog();
                                    break;
                                case 4://自习模式
                                    // As in the go-study flow, only the first two flags are
                                    // forwarded; the third argument, named mode here, is not read.
                                    TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(int is_strict_mode, int is_xueba_mode, int mode) {
                                            createTimePopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode);
                                        }
                                    }, 0);
                                    timingModePopWindows.showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    timingModePopWindows.setLearn_mode(createTimePopupWindow.is_strict_mode, createTimePopupWindow.is_xueba_mode, 0);
                                    break;
                                case 5://关联群
                                    new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View v, CrowdResultBean crowdBean) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setCrowd_info(crowdBean);
                                            }
                                        }
                                    }).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 6://选择好友
                                    new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View v, List<FriendStudyListBean> friendList) {
                                            if (createTimePopupWindow != null) {
                                                createTimePopupWindow.setFriend_Info(friendList);
                                            }
                                        }
                                    }, createTimePopupWindow.friendNotifyList).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                case 7://关联群任务
                                    if (!TextUtils.isEmpty(createTimePopupWindow.getCrowd_id())) {
                                        new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {

                                            @Override
                                            public void onSubmit(View v, CrowdTaskListBean bean) {
                                                if (createTimePopupWindow != null) {
                                                    createTimePopupWindow.setCrowd_task_id(bean);
                                                }
                                            }
                                        }, createTimePopupWindow.getCrowd_id()).showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } else {
                                        ToastView.toast(context, "请先选择关联群");
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onStartTimeClick(View v, TimeInfo timeInfo, List<FriendStudyListBean> friendNotifyList) {
                            if (timeInfo != null) {
                                createTime(timeInfo, v, friendNotifyList);
                            }
                        }
                    });
                    createTimePopupWindow.setExamTitle(examTitle);
                    createTimePopupWindow.showAtLocation((View) findViewById(R.id.calender_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.calender_info_share://考试分享
                // Like add and edit, taps before the first setData are ignored.
                if (calenderInfoResult == null) {
                    break;
                }
                CalendarTopDialog calendarTopDialog = new CalendarTopDialog(context, 2);
                // Computed from server values at tap time and passed to the dialog together with
                // the title, both ids, the counts, the inspirational text, the exam time, the week
                // and the image.
                int sum = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                calendarTopDialog.setOnSubmitClickListener(new CalendarTopDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(int position) {//1分享好友 2保存图片 3发动态
                        // Any position other than 1 or 3 goes to saveCheckPermission.
                        if (position == 1) {
                            CheckPermission();
                        } else if (position == 3) {
                            getTopicId();
                        } else {
                            saveCheckPermission();
                        }
                    }
                });
                calendarTopDialog.showDialog(sum, calenderInfoResult.getResult().getInfo().getTitle(), calenderInfoResult.getResult().getInfo().getExamination_id() + "", calenderInfoResult.getResult().getInfo().getUser_examination_id() + "", calenderInfoResult.getResult().getNum(), calenderInfoResult.getResult().getClock_num(), calenderInfoResult.getResult().getInspirational_str(), calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getInfo().getWeek(), calenderInfoResult.getResult().getInfo().getExamination_img());
                break;
            case R.id.calender_info_bbs://去圈子
                // Looks up the topic by exam title. setTopicID then builds the card and opens
                // PublishActivity. Taps before the first setData are ignored.
                if (calenderInfoResult == null) {
                    break;
                }
                getTopicId();
                break;
        }
    }

    /**
     * Music sheet and account reference; initDialog creates both again on each call, and the item
     * click reads the latest ones.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private AccountManager mAccountManager;

    /**
     * Starts with a new empty musicList and a new bottom sheet. initViewMusic shows the sheet at
     * once with the empty list, getMusicData then requests music, and setMusicData fills and
     * re-shows it. The sheet container and music_rela get transparent backgrounds.
     */
    private void initDialog() {
        musicList = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        // Views are found through getDelegate() because the content was set on the dialog, not on
        // this activity's layout.
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();

    }

    /**
     * Puts a new TimeMusicAdapter over musicList in a 3-column grid, shows the sheet and attaches
     * the click listener. It runs once from initDialog and again from setMusicData, replacing the
     * adapter each time.
     */
    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                int pos1 = Math.max(postion + 1, 0);
                // Entries with is_vip 1 can be picked only when the account's vip or svip flag is
                // 1; otherwise a toast appears and the sheet stays open. Any other entry is set on
                // the setup popup, and the sheet closes.
                if (musicList.get(pos1).getIs_vip() == 1) {
                    if (mAccountManager.getUserIsVip() == 1 || mAccountManager.getUserIsSvip() == 1) {//是vip
                        createTimePopupWindow.setMusicName(musicList.get(pos1));
                        mBottomSheetDialog.dismiss();
                    } else {
                        ToastView.toast(context, "您还不是VIP！");
                    }
                } else {//不是vip
                    createTimePopupWindow.setMusicName(musicList.get(pos1));
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }

    private TimeMusicAdapter mTimeMusicAdapter;
    private RecyclerView mMusicRecycler;
    private List<MusicListBean> musicList;
    /**
     * Nothing here changes this value, so every getMusicData call asks for page 1.
     */
    private int musicPage = 1;

    /**
     * Sends the page number through getP().doMusicList; setMusicData takes the MusicListResult.
     */
    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", musicPage + "");
        getP().doMusicList(context, map);
    }


    /**
     * Needs initDialog to have run, since musicList and mTimeMusicAdapter come from it. A null or
     * empty music_list leaves the sheet as it is; otherwise the list contents are replaced, not
     * appended, and initViewMusic rebuilds the grid.
     */
    public void setMusicData(MusicListResult musicListResult) {
        if (musicListResult.getResult().getMusic_list() != null && musicListResult.getResult().getMusic_list().size() > 0) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(musicListResult.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }


    /**
     * Turns the TimeInfo from the setup popup into the timer request and passes it to
     * getP().CreateTime together with the TimeInfo, the clicked view and the friend list;
     * TimeContinue takes those same three values plus a CreateTimeResult.
     */
    private void createTime(TimeInfo timeInfo, View v, List<FriendStudyListBean> friendNotifyList) {
        Map<String, String> map = new HashMap<>();
        // The + chain is evaluated left to right, so the epoch seconds and plan_time are added as
        // numbers before becoming text: 1000 seconds now and a plan of 1500 give "2500".
        map.put("end_time", System.currentTimeMillis() / 1000 + timeInfo.getPlan_time() + "");
        map.put("start_time", System.currentTimeMillis() / 1000 + "");
        map.put("name", timeInfo.getStudyName());
        map.put("timer_mode", timeInfo.getTimer_mode() + "");
        map.put("learn_mode", timeInfo.getLearn_mode() + "");
        // tomato_nums is sent only for a count above 0; crowd_id and crowd_task_id below are sent
        // only when non-empty.
        if (timeInfo.getTomato_num() > 0) {
            map.put("tomato_nums", timeInfo.getTomato_num() + "");
        }
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("examination_id", id + "");
        map.put("is_strict_mode", timeInfo.getIs_strict_mode() + "");
        map.put("is_xueba_mode", timeInfo.getIs_xueba_mode() + "");
        if (!TextUtils.isEmpty(timeInfo.getCrowd_id())) {
            map.put("crowd_id", timeInfo.getCrowd_id());
        }
        if (!TextUtils.isEmpty(timeInfo.getCrowd_task_id())) {
            map.put("crowd_task_id", timeInfo.getCrowd_task_id());
        }
        getP().CreateTime(context, map, timeInfo, v, friendNotifyList);
    }


    /**
     * Runs after a timer is created. It sends messages to the chosen group and friends, stores the
     * timer's settings in TimingManager and CheckIsTiming, posts a TimeModeMsg and then opens the
     * timer screen; the stored id is what makes later study taps show initTimeTipPop.
     */
    public void TimeContinue(CreateTimeResult createTimeResult, TimeInfo timeInfo, View v, List<FriendStudyListBean> friendNotifyList) {//创建计时器群消息通知
        Random random = new Random();
        // One random index is drawn per timer and reused for the group message and every friend
        // message, so all recipients get the same text.
        int num = random.nextInt(SendTimMsgUtil.shareContent.length);
        // The group message is sent only when the TimeInfo carries a group id, and it includes
        // plan time, name, room id, timer mode and the shared text index.
        if (!TextUtils.isEmpty(timeInfo.getGroup_id())) {
            SendTimMsgUtil.sendTimeGroupMessage(timeInfo.getGroup_id(), timeInfo.getPlan_time(), timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id(), timeInfo.getTimer_mode(), num);
        }
        if (friendNotifyList != null && friendNotifyList.size() > 0) {
            for (int i = 0; i < friendNotifyList.size(); i++) {
                // Only friends whose isSelect equals 1 get a direct message; the rest of the list
                // is skipped.
                if (friendNotifyList.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id() + "", friendNotifyList.get(i).getIm_id(), num);
                }
            }
        }
        //提示结束
        v.setEnabled(true);
        // Music is stored and switched on only when a music URL and a non-zero music id are both
        // present; otherwise ButtonTimingMusic keeps its previous settings.
        if (!TextUtils.isEmpty(timeInfo.getMusic_url()) && timeInfo.getMusic_id() != 0) {
            ButtonTimingMusic.getInstance(context).updateMusic(timeInfo.getMusic_id());
            ButtonTimingMusic.getInstance(context).updateMusicUrl(timeInfo.getMusic_url());
            ButtonTimingMusic.getInstance(context).updateIsPlayMusic(true);
        }
        // Mode 2 seeds the base time with plan_time minus 1, so a plan of 1500 gives 1499; every
        // other mode starts from 0.
        if (timeInfo.getTimer_mode() == 2) {
            TimingManager.getInstance(context).updateTimingBaseTime(timeInfo.getPlan_time() - 1);
        } else {
            TimingManager.getInstance(context).updateTimingBaseTime(0L);
        }
        TimingManager.getInstance(context).updateLearn_mode(timeInfo.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(timeInfo.getPlan_time());
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(timeInfo.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode(timeInfo.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        CheckIsTiming.getInstance(context).updateId(createTimeResult.getResult().getTiming_id());
        // The message carries learn_mode, plus the strict and xueba flags as booleans that are
        // true only for a value of 1.
        TimeModeMsg timeModeMsg = new TimeModeMsg(timeInfo.getLearn_mode());
        timeModeMsg.setIs_strict_mode(timeInfo.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(timeModeMsg);

        //是否进入番茄学习模式
        if (timeInfo.getTimer_mode() == 3) {
            // The tomato screen gets only the timing id; the other timer screen also gets a 1.
            TheTomatoTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "");
        } else {
            TheTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "", 1);
        }
    }

    /**
     * Failure path of the create request: enables the view carried through createTime again, then
     * applies the shared error handling.
     */
    public void onCreateApiError(NetError error, View v) {
        v.setEnabled(true);
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }


    /**
     * From API level M on, asks XXPermissions for MANAGE_EXTERNAL_STORAGE and calls Share only
     * when every requested permission is granted. A permanent denial opens the app's permission
     * settings, and a plain denial does nothing. Older levels go straight to Share.
     */
    public void CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Share();
                    }


                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                    }
                }
            });
        } else {
            Share();
        }
    }


    /**
     * Progress dialog used by Share and save; each call creates a new one, and that call's own
     * target callbacks dismiss it.
     */
    private LoadDialog loadDialog;

    /**
     * Loads the account avatar through Glide with disk caching off and builds the card only when
     * that load finishes. The card is inflated without a parent, sized to dp_351 on both sides,
     * written out by CreateImageUtils, announced to the media scanner and offered on the share
     * board.
     */
    public void Share() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget target = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super
                    Drawable> transition) {
                View inflate = LayoutInflater.from(context).inflate(R
                        .layout.create_pic_calendar, null);
                RoundedImageView adImageView = inflate.findViewById(R.id
                        .home_ad_dialog_ig);


                TextView title = inflate.findViewById(R.id.home_ad_dialog_title);
                NoPaddingTextView text1 = inflate.findViewById(R.id.home_calendar_dialog_one);
                NoPaddingTextView text2 = inflate.findViewById(R.id.home_calendar_dialog_two);
                NoPaddingTextView text3 = inflate.findViewById(R.id.home_calendar_dialog_three);
                TextView time = inflate.findViewById(R.id.home_calendar_dialog_time);
                TextView sign = inflate.findViewById(R.id.home_calendar_dialog_sign);
                TextView studNum = inflate.findViewById(R.id.home_calendar_dialog_study);
                ImageView avatar = inflate.findViewById(R.id.home_calendar_dialog_avater);
                TextView nickname = inflate.findViewById(R.id.home_calendar_dialog_nickname);
                TextView today = inflate.findViewById(R.id.home_calendar_dialog_today);
                int sum = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                String sum1 = "";
                String sum2 = "";
                String sum3 = "";
                // Splits the day count across three boxes, padding with 0: 235 gives 2, 3, 5; 47
                // gives 0, 4, 7; 5 gives 0, 0, 5; a negative count shows 0, 0, 0. At 1000 or more
                // the first box gets all leading digits, so 1234 gives 12, 3, 4.
                if (sum >= 100) {
                    sum1 = sum / 100 + "";
                    sum2 = (sum % 100 / 10) + "";
                    sum3 = (sum % 100 % 10) + "";
                    text1.setText(sum1);
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 10) {
                    sum2 = (sum / 10) + "";
                    sum3 = (sum % 10) + "";
                    text1.setText("" + (0));
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 0) {
                    sum3 = sum % 10 + "";
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText(sum3);
                } else {
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText("" + (0));
                }


                sign.setText(calenderInfoResult.getResult().getInspirational_str());
                studNum.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                // The exam line reuses getStrTime and puts the weekday word before the server
                // week; the today line uses the device clock through getTodayTime and
                // getWeekOfDate.
                time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                Date date = new Date(System.currentTimeMillis());
                today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(date));
                title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                // The card's avatar view is filled through ImageLoader; the Glide load above only
                // decides when the card gets built.
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), avatar);
                nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                // An inflated view with no parent has no size until it is laid out, so layoutView
                // gets the dp_351 size in pixels for both sides before viewSaveToImage returns the
                // file path.
                CreateImageUtils.layoutView(inflate, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String path = CreateImageUtils.viewSaveToImage(inflate, "calendar_" + System.currentTimeMillis());
                // The scan broadcast lets the gallery list the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                // The share board gets the saved path and umShareListener; the report callback
                // here does nothing.
                ShareBoardImgPopWindows shareBoardPopWindows = new ShareBoardImgPopWindows(context, path, umShareListener, new ShareBoardPopWindows.onReportListener() {
                    @Override
                    public void oReportClick(int postion) {

                    }
                });
                shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareBoardPopWindows.showAtLocation((View) context.findViewById(R.id.calender_info_lay), Gravity
                        .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The progress dialog is closed here, once the card has been built.
                loadDialog.dismiss();
            }

            // A failed avatar load only closes the progress dialog, and nothing is shared.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadDialog.dismiss();
            }
        };
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /**
     * Parses the text as epoch seconds and formats it as year/month/day hour:minute in the device
     * time zone; a null or non-numeric string throws NumberFormatException. Example: "90" becomes
     * 90000 ms before formatting.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;

    }

    /**
     * Uses the same seconds-to-date conversion as getStrTime, with a month-and-day pattern, for
     * the card's today line.
     */
    public static String getTodayTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
     * from 日 at 0 to 六 at 6; the clamp keeps the index at 0 or above.
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"日", "一", "二", "三", "四", "五",
                "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    /**
     * Same permission flow as CheckPermission, ending in save instead of Share.
     */
    public void saveCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        save();
                    }


                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面

                        XXPermissions.startPermissionActivity(context, permissions);
                    }
                }
            });
        } else {
            save();
        }
    }

    /**
     * Builds the same card as Share but writes it with CreateImageSaveUtils, then scans it and
     * shows a saved toast instead of opening the share board. The progress dialog closes both on
     * success and on a failed avatar load.
     */
    public void save() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget target = new SimpleTarget<Drawable>() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super
                    Drawable> transition) {
                View inflate = LayoutInflater.from(context).inflate(R
                        .layout.create_pic_calendar, null);
                RoundedImageView adImageView = inflate.findViewById(R.id
                        .home_ad_dialog_ig);


                TextView title = inflate.findViewById(R.id.home_ad_dialog_title);
                NoPaddingTextView text1 = inflate.findViewById(R.id.home_calendar_dialog_one);
                NoPaddingTextView text2 = inflate.findViewById(R.id.home_calendar_dialog_two);
                NoPaddingTextView text3 = inflate.findViewById(R.id.home_calendar_dialog_three);
                TextView time = inflate.findViewById(R.id.home_calendar_dialog_time);
                TextView sign = inflate.findViewById(R.id.home_calendar_dialog_sign);
                TextView studNum = inflate.findViewById(R.id.home_calendar_dialog_study);
                ImageView avatar = inflate.findViewById(R.id.home_calendar_dialog_avater);
                TextView nickname = inflate.findViewById(R.id.home_calendar_dialog_nickname);
                TextView today = inflate.findViewById(R.id.home_calendar_dialog_today);
                int sum = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                String sum1 = "";
                String sum2 = "";
                String sum3 = "";
                // Same three-box split of the day count as in Share.
                if (sum >= 100) {
                    sum1 = sum / 100 + "";
                    sum2 = (sum % 100 / 10) + "";
                    sum3 = (sum % 100 % 10) + "";
                    text1.setText(sum1);
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 10) {
                    sum2 = (sum / 10) + "";
                    sum3 = (sum % 10) + "";
                    text1.setText("" + (0));
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 0) {
                    sum3 = sum % 10 + "";
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText(sum3);
                } else {
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText("" + (0));
                }


                sign.setText(calenderInfoResult.getResult().getInspirational_str());
                studNum.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                Date date = new Date(System.currentTimeMillis());
                today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(date));
                title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), avatar);
                nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                CreateImageSaveUtils.layoutView(inflate, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String path = CreateImageSaveUtils.viewSaveToImage(inflate, "calendar_" + System.currentTimeMillis());
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                ToastView.toast(context, "保存成功，请在手机相册查看");
                loadDialog.dismiss();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadDialog.dismiss();
            }
        };
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /**
     * Looks up a topic by the exam title, where appending "" turns a null title into the text
     * null. Needs calenderInfoResult, which both callers check first; setTopicID takes the
     * TopicIDResult.
     */
    public void getTopicId() {
        Map<String, String> map = new HashMap<>();
        map.put("name", calenderInfoResult.getResult().getInfo().getTitle() + "");
        getP().getTopicID(this, map);

    }


    /**
     * Builds the same countdown card once the avatar load completes, writes it with
     * CreateImageUtils and opens PublishActivity with the image path and a BbsTopicBean for the
     * found topic. No progress dialog is shown, and the file is not sent to the media scanner.
     */
    public void setTopicID(TopicIDResult topicIDResult) {
        //跳转发布页面
        SimpleTarget target = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super
                    Drawable> transition) {
                View inflate = LayoutInflater.from(context).inflate(R
                        .layout.create_pic_calendar, null);
                RoundedImageView adImageView = inflate.findViewById(R.id
                        .home_ad_dialog_ig);
                TextView title = inflate.findViewById(R.id.home_ad_dialog_title);
                NoPaddingTextView text1 = inflate.findViewById(R.id.home_calendar_dialog_one);
                NoPaddingTextView text2 = inflate.findViewById(R.id.home_calendar_dialog_two);
                NoPaddingTextView text3 = inflate.findViewById(R.id.home_calendar_dialog_three);
                TextView time = inflate.findViewById(R.id.home_calendar_dialog_time);
                TextView sign = inflate.findViewById(R.id.home_calendar_dialog_sign);
                TextView studNum = inflate.findViewById(R.id.home_calendar_dialog_study);
                ImageView avatar = inflate.findViewById(R.id.home_calendar_dialog_avater);
                TextView nickname = inflate.findViewById(R.id.home_calendar_dialog_nickname);
                TextView today = inflate.findViewById(R.id.home_calendar_dialog_today);
                int sum = ToComputeUtils.getComputeDay(calenderInfoResult.getResult().getInfo().getExamination_time(), calenderInfoResult.getResult().getNow_time());
                String sum1 = "";
                String sum2 = "";
                String sum3 = "";
                if (sum >= 100) {
                    sum1 = sum / 100 + "";
                    sum2 = (sum % 100 / 10) + "";
                    sum3 = (sum % 100 % 10) + "";
                    text1.setText(sum1);
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 10) {
                    sum2 = (sum / 10) + "";
                    sum3 = (sum % 10) + "";
                    text1.setText("" + (0));
                    text2.setText(sum2);
                    text3.setText(sum3);
                } else if (sum >= 0) {
                    sum3 = sum % 10 + "";
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText(sum3);
                } else {
                    text1.setText("" + (0));
                    text2.setText("" + (0));
                    text3.setText("" + (0));
                }


                sign.setText(calenderInfoResult.getResult().getInspirational_str());
                studNum.setText(calenderInfoResult.getResult().getNum() + "人正在备考   " + calenderInfoResult.getResult().getClock_num() + "人今日已打卡");
                time.setText(getStrTime(calenderInfoResult.getResult().getInfo().getExamination_time() + "") + " 星期" + calenderInfoResult.getResult().getInfo().getWeek());
                Date date = new Date(System.currentTimeMillis());
                today.setText("今天是" + getTodayTime(System.currentTimeMillis() / 1000 + "") + "星期" + getWeekOfDate(date));
                title.setText(calenderInfoResult.getResult().getInfo().getTitle());
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), avatar);
                nickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                CreateImageUtils.layoutView(inflate, (int) getResources().getDimension(R.dimen.dp_351), (int) getResources().getDimension(R.dimen.dp_351));
                String path = CreateImageUtils.viewSaveToImage(inflate, "calendar_" + System.currentTimeMillis());
                BbsTopicBean bbsTopicBean = new BbsTopicBean();
                // The topic id arrives as text and goes through Integer.parseInt, so a null or
                // non-numeric id throws NumberFormatException.
                bbsTopicBean.setTopic_id(Integer.parseInt(topicIDResult.getResult().getId()));
                bbsTopicBean.setTopic_name(topicIDResult.getResult().getName());
                PublishActivity.show(context, path, "sleep", "", bbsTopicBean);
            }
        };
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /**
     * Passed to the share board by Share; every callback body is empty, so a start, success,
     * failure or cancel leaves this screen unchanged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * Draws the header from the launch extras before the server answers, taking now from the
     * device clock. Countdown, date, progress and background follow the same rules as setData;
     * with 365 or more days left the progress comes out at 0 or below.
     */
    public void initFastData() {
        if (examination_time - System.currentTimeMillis() / 1000 > 0) {
            calenderAllTestDayLay.setVisibility(View.VISIBLE);
            calenderAllTestEndTv.setVisibility(View.GONE);
            calenderAllTestDayNum.setText(ToComputeUtils.getComputeDay(examination_time, System.currentTimeMillis() / 1000) + "");
        } else {
            calenderAllTestEndTv.setVisibility(View.VISIBLE);
            calenderAllTestDayLay.setVisibility(View.GONE);
        }
        calenderInfoTitle.setText(examTitle);
        calenderInfoDate.setText(getStrTime(examination_time + "") + "  " + week);
        int sum = ToComputeUtils.getComputeDay(examination_time, System.currentTimeMillis() / 1000);

        calenderInfoProgress.setProgress((int) ((1.0 - sum / 365.0) * 100.0));
        // The extra's image is shown until setData loads getExamination_img into the same view.
        GlideApp.with(context).load(calendar_bg).into(calenderInfoBg);
    }


}
