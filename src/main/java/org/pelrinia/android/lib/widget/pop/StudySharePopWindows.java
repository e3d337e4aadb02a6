/*
 * Popup that renders a study-result card from a TimeOverInfo and offers six actions on that card.
 * The card shows the nickname, today and week totals with progress bars, the session length, the
 * start time, an optional exam name and a background loaded from url. The constructor fills the
 * on-screen card through createTimeResult. Each action inflates a separate offscreen card through
 * the same method, waits for the account avatar and then the background to load through Glide, and
 * draws the card to an image file. That file goes to publishing, a friend picker, a social share
 * or the gallery. createTimeResult reassigns several view fields on every run, so they point at
 * the most recently built card; showAtLocation dims the host window and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.liys.view.LineProView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Timing.Adapter.TimeResultShareAdapter;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.push.Model.PushSleepsResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 打卡成功
 */
public class StudySharePopWindows extends PopupWindow {

    /**
     * Close area bound by ButterKnife; tapping it runs the overridden dismiss, which also restores
     * the host window.
     */
    @BindView(R.id.share_close_lay)
    RelativeLayout shareCloseLay;
    /**
     * Horizontal row of share actions; the adapter position of a tapped item selects the branch in
     * the share listener and in Share.
     */
    @BindView(R.id.share_recyclerView)
    RecyclerView shareRecyclerView;
    /**
     * Background image address, loaded by Glide as the card container background, as the card's
     * background image, and again for every rendered share image.
     */
    private String url;
    /**
     * Reassigned by every createTimeResult call, so after save or Share it refers to the offscreen
     * card's image view, not the popup's.
     */
    private ImageView studyResultBgImg;
    /**
     * Card container of the most recently built card; the Glide callback and the posted runnable
     * in createTimeResult read this field when they run.
     */
    LinearLayout createTimeResultLl;
    private Activity context;
    /**
     * Measured height of the card container, written by the runnable posted in createTimeResult
     * and read by save when sizing the rendered background; it stays 0 until such a runnable has
     * run.
     */
    private int picHeight;
    /**
     * Replaced by a new dialog on each save or Share call; the Glide callbacks dismiss whichever
     * dialog the field holds at that moment.
     */
    private LoadDialog loadDialog;
    private LineProView studyDayTextSeekBar, studyWeekTextSeekBar;
    private onSubmitListener onSubmitListener;
    private int[] imgs = {R.drawable.study_record_bg1, R.drawable.study_record_bg2, R.drawable.study_record_bg3};

    AccountManager accountManager;
    private TimeOverInfo timeOverInfo;
    private BbsTopicBean bbsTopicBean;

    /**
     * Builds the on-screen card, wires the six share actions and configures the popup window; it
     * does not show the popup, which the caller does through showAtLocation.
     */
    public StudySharePopWindows(Activity context, BbsTopicBean bbsTopicBean, TimeOverInfo timeOverInfo, String url) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_time_result, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.context = context;
        this.bbsTopicBean = bbsTopicBean;
        this.timeOverInfo = timeOverInfo;
        this.url = url;
        accountManager = AccountManager.getInstance(context);
        ImageView mImgAvater = view.findViewById(R.id.user_avatar_img);
        // The preview avatar comes from timeOverInfo, while the rendered images in save and Share
        // use the signed-in account's avatar instead.
        ImageLoader.getSingleton().displayCircleImage(mImgAvater.getContext(), timeOverInfo.getAvatar(), mImgAvater);
        //生成打卡图
        createTimeResult(view);
        // Entry order fixes the adapter positions: 0 publish, 1 friends, 2 WeChat, 3 QQ, 4 WeChat
        // moments, 5 save to gallery; reordering this list changes which branch each tap reaches.
        ArrayList<PushSleepsResult> lists = new ArrayList<>();
        lists.add(new PushSleepsResult(R.drawable.share_push_icon, "打卡"));
        lists.add(new PushSleepsResult(R.drawable.share_friends_icon, "好友"));
        lists.add(new PushSleepsResult(R.drawable.share_wx_icon, "微信"));
        lists.add(new PushSleepsResult(R.drawable.share_qq_icon, "QQ"));
        lists.add(new PushSleepsResult(R.drawable.share_circel_icon, "朋友圈"));
        lists.add(new PushSleepsResult(R.drawable.share_save_icon, "保存图片"));
        shareCloseLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TimeResultShareAdapter timeResultShareAdapter = new TimeResultShareAdapter(context, lists);
        timeResultShareAdapter.setColor(Color.parseColor("#FF1F1F1F"));
        shareRecyclerView.setAdapter(timeResultShareAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        // No wrapping, so all six entries stay on a single row centred on the cross axis.
        flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
        shareRecyclerView.setLayoutManager(flexboxLayoutManager);
        timeResultShareAdapter.setShareListener(new TimeResultShareAdapter.shareListener() {
            @Override
            public void share(View view, int position) {
                // Position 0 always requests the storage permission and then runs save, which
                // opens the publish screen; the other positions go through CheckPermission, which
                // skips the request below API level M.
                if (position == 0) {
                    XXPermissions.with(context)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted; a partial grant does nothing and leaves the popup
                                    // open.
                                    if (all) {
                                        save();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never means the permission was permanently denied, so the
                                    // app's permission settings page is opened; an ordinary denial
                                    // just leaves the popup open.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                } else {
                    CheckPermission(position);
                }
            }
        });
        // Height follows the content and width fills the screen, since the layout was inflated
        // without a parent.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A transparent background drawable lets the inflated layout define the whole visible
        // look.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes key input such as back while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Renders the result card to a file and opens the publish screen with it. Stage one loads the
     * account avatar, stage two loads the background, and only then is the offscreen view drawn.
     * Either load failing just dismisses the loading dialog and publishes nothing.
     */
    public void save() {
        // Not cancellable, so it stays up until one of the Glide callbacks below dismisses it.
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Fresh offscreen card from a separate layout; createTimeResult fills it and
                // returns the session length text, such as "01小时02分钟05秒", for the caption.
                View view = LayoutInflater.from(context).inflate(R.layout.create_time_result, null);
                String time = createTimeResult(view);
                ImageView userAvatarImg = (ImageView) view.findViewById(R.id.user_avatar_img);
                userAvatarImg.setImageDrawable(resource);
                ImageView studyResultBgImg = view.findViewById(R.id.study_result_bg_img);
                // The background is requested only after the avatar is in place, so the drawn
                // image contains both.
                Glide.with(context)
                        .load(url)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                studyResultBgImg.setImageDrawable(resource);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                                // Uses the height measured by whichever posted runnable ran last,
                                // keeping the background as tall as a card container; with no
                                // measurement yet the height is 0.
                                layoutParams.height = picHeight;
                                studyResultBgImg.setLayoutParams(layoutParams);
                                // The view was never attached to a window, so it is laid out at a
                                // fixed size of dp_335 by dp_351 before viewSaveToImage draws it
                                // and returns the saved path.
                                CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_351));
                                String path = CreateImageUtils.viewSaveToImage(view, "study" + System.currentTimeMillis());
                                // Caption is the end time formatted as "MM月dd日 HH:mm", then 完成了,
                                // the time name, 学习 and the session length string from
                                // createTimeResult.
                                String timeToString = getDayTime(timeOverInfo.getEnd_time() + "");
                                String content = timeToString + "完成了" + timeOverInfo.getTime_name() + "学习" + time;
                                // The loading dialog is dismissed only after the publish screen
                                // has been launched with the image path, the "study" type, the
                                // caption and the topic.
                                PublishActivity.show(context, path, "study", content, bbsTopicBean);
                                loadDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        // The avatar is neither read from nor written to Glide's disk cache, so every call fetches
        // it from its source.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /**
     * Fills a card view from timeOverInfo and the account, appends the session-length views,
     * starts async background loads and posts a height measurement. It returns the session length
     * as text, for example "05分钟30秒". Each call appends new views to the view's session-length
     * row, so it expects a freshly inflated card.
     */
    private String createTimeResult(View view) {
        TextView userNameTv = view.findViewById(R.id.user_name_tv);
        // Nickname of the signed-in account, not of timeOverInfo, is shown on the card.
        userNameTv.setText(accountManager.getAccount().getNickname());
        TextView studyDayTv = view.findViewById(R.id.study_day_tv);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String date = sdf.format(System.currentTimeMillis());
        studyDayTv.setText("今日学习 " + timeOverInfo.getDay());
        TextView startStudyTimeTv = view.findViewById(R.id.start_study_time_tv);
        String time = getDayTime(timeOverInfo.getStart_time() + "");
        // getDayTime yields "MM月dd日 HH:mm"; splitting on 日 and taking index 1 keeps the part after
        // it with its leading space, e.g. " 14:30", which becomes " 14:30开始学习".
        startStudyTimeTv.setText(time.split("日")[1] + "开始学习");
        TextView studyWeekTv = view.findViewById(R.id.study_week_tv);
        studyWeekTv.setText("本周学习 " + timeOverInfo.getWeek());
        LinearLayout examLayout = view.findViewById(R.id.exam_ll);
        TextView targetNameTv = view.findViewById(R.id.target_name_tv);
        targetNameTv.setText(timeOverInfo.getTime_name());
        TextView examNameTv = view.findViewById(R.id.exam_name_tv);
        // TextUtils.isEmpty treats null and "" alike, so the exam row is hidden in both cases.
        if (!TextUtils.isEmpty(timeOverInfo.getExam_name())) {
            examLayout.setVisibility(View.VISIBLE);
            examNameTv.setText(timeOverInfo.getExam_name());
        } else {
            examLayout.setVisibility(View.GONE);
        }
        createTimeResultLl = (LinearLayout) view.findViewById(R.id.create_time_result_ll);
        // Async load; the callback sets the background on whatever createTimeResultLl holds when
        // the image arrives.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        createTimeResultLl.setBackground(resource);
                    }
                });
        // div returns a percentage: today_minute "700" gives 700 / 1400 × 100 = 50.0. A value
        // above the divisor yields more than 100, and a non-numeric string makes parseDouble throw
        // NumberFormatException.
        double dayProgress = div(Double.parseDouble(timeOverInfo.getToday_minute()), Double.parseDouble("1400"));  //一个显示条目总共达到几小时
        double weekProgress = div(Double.parseDouble(timeOverInfo.getWeek_minute()), Double.parseDouble("9800"));  //一个显示条目总共达到几小时
        // The cast truncates toward zero, e.g. 33.9 becomes progress 33.
        int daySeek = (int) dayProgress;
        int weekSeek = (int) weekProgress;
        studyDayTextSeekBar = (LineProView) view.findViewById(R.id.study_day_textSeekBar);
        studyWeekTextSeekBar = (LineProView) view.findViewById(R.id.study_week_textSeekBar);
        studyDayTextSeekBar.setProgress(daySeek);
        studyWeekTextSeekBar.setProgress(weekSeek);
        LinearLayout thisStudyTimeLl = (LinearLayout) view.findViewById(R.id.this_study_time_ll);
        // Treated as seconds: 3725 gives hours 3725 / 3600 = 1, minutes (3725 % 3600) / 60 = 2 and
        // seconds 3725 % 60 = 5, formatted as "01", "02" and "05".
        long between = timeOverInfo.getBaseTime();
        // DecimalFormat "00" pads to at least two digits; 100 hours or more prints three digits.
        String hourTime = new DecimalFormat("00").format(between / 3600);
        String minutesTime = new DecimalFormat("00").format(between % 3600 / 60);
        String secondsTime = new DecimalFormat("00").format(between % 60);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // One params object is shared by every added view except the first hour value, giving each
        // a dp_8 left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8);
        String timeString;
        // From one hour upward an hour block precedes minutes and seconds; below it only minutes
        // and seconds are added.
        if (between >= 3600) {
            TextView tv_hour = getTimeTextView(50);
            tv_hour.setText(hourTime);
            TextView tv_hour_name = getTimeTvTextView(16, false);
            tv_hour_name.setText("时");
            tv_hour_name.setLayoutParams(params);
            thisStudyTimeLl.addView(tv_hour);
            thisStudyTimeLl.addView(tv_hour_name);
            TextView tv_minutes_time = getTimeTextView(50);
            tv_minutes_time.setText(minutesTime);
            tv_minutes_time.setLayoutParams(params);
            TextView tv_minutes_name = getTimeTvTextView(16, false);
            tv_minutes_name.setText("分");
            tv_minutes_name.setLayoutParams(params);
            thisStudyTimeLl.addView(tv_minutes_time);
            thisStudyTimeLl.addView(tv_minutes_name);
            TextView tv_seconds_time = getTimeTextView(50);
            tv_seconds_time.setText(secondsTime);
            tv_seconds_time.setLayoutParams(params);
            TextView tv_seconds_name = getTimeTvTextView(16, false);
            tv_seconds_name.setText("秒");
            tv_seconds_name.setLayoutParams(params);
            thisStudyTimeLl.addView(tv_seconds_time);
            thisStudyTimeLl.addView(tv_seconds_name);
            // Text returned to the caller, e.g. "01小时02分钟05秒" for 3725 seconds.
            timeString = hourTime + "小时" + minutesTime + "分钟" + secondsTime + "秒";
        } else {
            TextView tv_minutes_time = getTimeTextView(50);
            tv_minutes_time.setText(minutesTime);
            tv_minutes_time.setLayoutParams(params);
            TextView tv_minutes_name = getTimeTvTextView(16, false);
            tv_minutes_name.setText("分");
            tv_minutes_name.setLayoutParams(params);
            thisStudyTimeLl.addView(tv_minutes_time);
            thisStudyTimeLl.addView(tv_minutes_name);
            TextView tv_seconds_time = getTimeTextView(50);
            tv_seconds_time.setText(secondsTime);
            tv_seconds_time.setLayoutParams(params);
            TextView tv_seconds_name = getTimeTvTextView(16, false);
            tv_seconds_name.setText("秒");
            tv_seconds_name.setLayoutParams(params);
            thisStudyTimeLl.addView(tv_seconds_time);
            thisStudyTimeLl.addView(tv_seconds_name);
            // Under one hour, e.g. 330 seconds gives "05分钟30秒".
            timeString = minutesTime + "分钟" + secondsTime + "秒";
        }

        // new Double parses the string and intValue drops the fraction before converting minutes
        // to seconds: "75.5" becomes 75 × 60 = 4500, shown as "01h 15m 00s". Since the input is
        // whole minutes, the seconds part is always 00.
        int todaySecod = new Double(timeOverInfo.getToday_minute()).intValue() * 60;
        String todayTimeHour = new DecimalFormat("00").format(todaySecod / 3600);
        String todayTimeMin = new DecimalFormat("00").format((todaySecod % 3600) / 60);
        String todayTimeSec = new DecimalFormat("00").format(todaySecod % 60);
        TextView studyDayTimeTv = view.findViewById(R.id.study_day_time_tv);
        // Below 3600 seconds the hour part is omitted, e.g. 45 minutes shows "45m 00s".
        if (todaySecod >= 3600) {
            studyDayTimeTv.setText(todayTimeHour + "h " + todayTimeMin + "m " + todayTimeSec + "s");
        } else {
            studyDayTimeTv.setText(todayTimeMin + "m " + todayTimeSec + "s");
        }
        // Same conversion as today's total, applied to week_minute.
        int myWeekSecod = new Double(timeOverInfo.getWeek_minute()).intValue() * 60;
        String myWeekTimeHour = new DecimalFormat("00").format(myWeekSecod / 3600);
        String myWeekTimeMin = new DecimalFormat("00").format((myWeekSecod % 3600) / 60);
        String myWeekTimeSec = new DecimalFormat("00").format(myWeekSecod % 60);
        TextView studyWeekTimeTv = view.findViewById(R.id.study_week_time_tv);
        if (myWeekSecod >= 3600) {
            studyWeekTimeTv.setText(myWeekTimeHour + "h " + myWeekTimeMin + "m " + myWeekTimeSec + "s");
        } else {
            studyWeekTimeTv.setText(myWeekTimeMin + "m " + myWeekTimeSec + "s");
        }
        studyResultBgImg = view.findViewById(R.id.study_result_bg_img);
        // Posted so it runs after the container has been laid out and getHeight returns its real
        // height. The runnable reads the createTimeResultLl and studyResultBgImg fields when it
        // runs, not when it is posted.
        createTimeResultLl.post(new Runnable() {
            @Override
            public void run() {
                picHeight = createTimeResultLl.getHeight();
                Glide.with(context)
                        .load(url)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                studyResultBgImg.setImageDrawable(resource);
                            }
                        });
                // The cast requires the background image's parent to be a FrameLayout; the image
                // is stretched to the container's height so it covers the whole card.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                layoutParams.height = picHeight;
                studyResultBgImg.setLayoutParams(layoutParams);
            }
        });
        return timeString;
    }

    /**
     * Shares to the channel at position, requesting the storage permission first on API level M
     * and above. The share runs only when every requested permission is granted; permanent denial
     * opens the permission settings page instead.
     */
    public void CheckPermission(final int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share(position);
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
            // Below API level M runtime permission requests do not apply, so the share starts
            // directly.
            Share(position);
        }
    }

    /**
     * Takes seconds since the epoch as a string, scales them to milliseconds and formats them as
     * "MM月dd日 HH:mm" in the device's default time zone. A non-numeric string, including "null",
     * makes Long.valueOf throw NumberFormatException.
     */
    public static String getDayTime(String todayTime) {
        SimpleDateFormat mMinSdf = new SimpleDateFormat("MM月dd日 HH:mm");
        long minLa = Long.valueOf(todayTime);
        Date minMatchDate = new Date(minLa * 1000L);
        return mMinSdf.format(minMatchDate);
    }

    /**
     * Value view for the session length: bold text in the tv_color_ffff colour, with
     * setTextSize(float) interpreting the size in sp.
     */
    private TextView getTimeTextView(int size_in_sp) {
        TextView tv_hour_time = new TextView(context);
        tv_hour_time.setTextSize(size_in_sp);
        tv_hour_time.setTextColor(context.getResources().getColor(R.color.tv_color_ffff));
        tv_hour_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return tv_hour_time;
    }

    /**
     * Unit-label view; same colour as the value views, and bold only when isBold is true, which no
     * call in this class passes.
     */
    private TextView getTimeTvTextView(int size_in_sp, boolean isBold) {
        TextView tv_hour_time = new TextView(context);
        tv_hour_time.setTextSize(size_in_sp);
        tv_hour_time.setTextColor(context.getResources().getColor(R.color.tv_color_ffff));
        if (isBold) {
            tv_hour_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return tv_hour_time;
    }

    /**
     * Same two-stage load as save, avatar first and then background, after which position picks
     * the channel. Position 1 opens the friend screen, 2 WeChat, 3 QQ, 4 WeChat moments and 5
     * saves to the gallery. Images are drawn at dp_335 by dp_360, and any other position only
     * dismisses the dialog.
     */
    public void Share(int position) {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View view = LayoutInflater.from(context).inflate(R.layout.create_time_result, null);
                // The returned session-length text is not needed here, since no caption is built.
                createTimeResult(view);
                ImageView userAvatarImg = (ImageView) view.findViewById(R.id.user_avatar_img);
                userAvatarImg.setImageDrawable(resource);
                ImageView studyResultBgImg = view.findViewById(R.id.study_result_bg_img);
                Glide.with(context)
                        .load(url)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Unlike save, the background height is not set from picHeight
                                // before the view is drawn.
                                studyResultBgImg.setImageDrawable(resource);
                                if (position == 1) {
                                    CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    String path = CreateImageUtils.viewSaveToImage(view, "study_" + System.currentTimeMillis());
                                    // Passes the fixed type 2 together with the saved image path
                                    // to the friend screen.
                                    ShareFriendsActivity.show(context, 2, path);
                                } else if (position == 2) {
                                    CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    String path = CreateImageUtils.viewSaveToImage(view, "study_" + System.currentTimeMillis());
                                    CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    // The same file serves as both the shared image and its
                                    // thumbnail.
                                    UMImage image = new UMImage(context, new File(path));
                                    image.setThumb(new UMImage(context, new File(path)));
                                    new ShareAction(context)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 3) {
                                    CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    String path = CreateImageUtils.viewSaveToImage(view, "study_" + System.currentTimeMillis());
                                    UMImage image = new UMImage(context, new File(path));
                                    image.setThumb(new UMImage(context, new File(path)));
                                    new ShareAction(context)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 4) {
                                    CreateImageUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    String path = CreateImageUtils.viewSaveToImage(view, "study_" + System.currentTimeMillis());
                                    UMImage image = new UMImage(context, new File(path));
                                    image.setThumb(new UMImage(context, new File(path)));
                                    new ShareAction(context)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 5) {
                                    // Saved through CreateImageSaveUtils rather than
                                    // CreateImageUtils, then a media-scan broadcast for the file
                                    // lets the gallery pick it up before the toast confirms the
                                    // save.
                                    CreateImageSaveUtils.layoutView(view, (int) context.getResources().getDimension(R.dimen.dp_335), (int) context.getResources().getDimension(R.dimen.dp_360));
                                    String path = CreateImageSaveUtils.viewSaveToImage(view, "study_" + System.currentTimeMillis());
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                    ToastView.toast(context, "保存成功，请在手机相册查看");
                                }
                                // Runs after every branch, right after a share has been started,
                                // not after it completes.
                                loadDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        // Same uncached account-avatar load as in save; it is the entry point of the chain above.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /**
     * Created when the popup is constructed and passed to every platform share; none of its
     * callbacks do anything.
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

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host activity's window to 30% opacity before the popup appears; only this show
        // method dims, and the overridden dismiss restores it.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Resets the host window's opacity and layout size to match parent before the popup closes.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // PopupWindow's own outside-touch and back handling call dismiss(), so the host window's
        // opacity is restored on those paths as well as on the close button.
        params.alpha = 1.0f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    public void setOnSubmitListener(onSubmitListener onSubmitListenerListener) {
        this.onSubmitListener = onSubmitListenerListener;
    }

    /***
     * 精确除法，保留DEF_DIV_SCALE位小数并四舍五入，结果乘以100（百分比）。
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商乘以100
     */
    public static double div(double v1, double v2) {
        // Each double goes through Double.toString so BigDecimal sees its shortest decimal text
        // rather than the exact binary value. Example: 700 and 1400 divide to 0.5, scaled by 100
        // to 50.0. A divisor of 0 makes divide throw ArithmeticException.
        final int DEF_DIV_SCALE = 100;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;//四舍五入

    }

    public interface onSubmitListener {
        void onSubmit();
    }
}
