package org.pelrinia.android.module.Timing.Fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.dialog.DownLoadDataBookDialog;
import org.pelrinia.android.lib.widget.dialog.StudyRecordDialog;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

/**
 * 功能：完成打卡记录
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {
    @BindView(R.id.study_record_share_lay)
    RelativeLayout studyRecordShareLay;
    @BindView(R.id.sleep_record_date)
    TextView sleepRecordDate;
    @BindView(R.id.zao_sleep_tv)
    TextView zaoSleepTv;
    @BindView(R.id.wan_sleep_tv)
    TextView wanSleepTv;
    @BindView(R.id.average_sleep)
    TextView averageSleep;
    @BindView(R.id.average_sleep_tv)
    TextView averageSleepTv;
    @BindView(R.id.continuous_zao_sleep_tv)
    TextView continuousZaoSleepTv;
    @BindView(R.id.sleep_record_chart)
    LineChart sleepRecordChart;
    @BindView(R.id.sleep_record_ll)
    LinearLayout sleepRecordLl;
    @BindView(R.id.sleep_recyclerView)
    RecyclerView sleepRecyclerView;
    @BindView(R.id.sleep_share_tv)
    TextView sleepShareTv;

    private TimeRecordPopWindows timeRecordPopWindows;
    private String content;
    private String total_study_time;
    private int type = 1, sleepType = 1, topicType = 0, tabPosition;
    private String uid;
    private String qrCodeUrl;
    private String dayTime;
    private String startTime;
    private String endTime;
    private List<StudyRecordDateInfo> dateInfoList;
    private List<StudyResultInfo> lists;
    private AccountManager accountManager;
    private boolean isShowPop = true;
    private int shareType = 1;//学习记录分享1，睡眠分享2

    private List<Entry> sleepYvals;
    private List<String> sleepNames;
    private String zaoSleepStr;
    private String wanSleepStr;
    private String averageSleepStr;//平均入睡
    private String averageSleepRatio;//平均入睡击败
    private String continuousZaoSleepStr;//累计早睡
    private String sleep_record_date;
    private String Early_date;
    /**
     * Both arrays hold three images, matching the nextInt(3) draw in setPushSleepTopic.
     */
    private int[] wakeShareImgs = new int[]{R.drawable.wake_share_bg1, R.drawable.wake_share_bg2, R.drawable.wake_share_bg3};
    private int[] sleepShareImgs = new int[]{R.drawable.sleep_share_bg1, R.drawable.sleep_share_bg2, R.drawable.sleep_share_bg3};

    private boolean isLocalImg = false;
    private List<File> sleepPicFiles;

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

    public void setRecordSign(final RecordSignBean bean, BbsTopicBean bbsTopicBean, TimeRecordInfo timeRecordInfo) {
        String str = "";
        // A missing result leaves the sign text empty rather than null.
        if (bean.getResult() != null) {
            str = bean.getResult().getStr();
        }
        timeRecordPopWindows = new TimeRecordPopWindows(context, bbsTopicBean, timeRecordInfo, content, dateInfoList, lists, umShareListener, tabPosition, str);
        timeRecordPopWindows.setOnSubmitListener(new TimeRecordPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View view, int tabType, int position) {
                // The popup's position replaces type, which the day arrows reuse afterwards.
                type = position;
                // Tab 1 steps to older data and tab 2 to newer data. Tab 3 reloads and lets the
                // popup be shown again.
                switch (tabType) {
                    case 1:
                        getOldStudyRecordData(position);
                        break;
                    case 2:
                        getNewStudyRecordData(position);
                        break;
                    case 3:
                        isShowPop = true;
                        getData();
                        break;
                }
            }
        });
        if (timeRecordPopWindows != null) {
            timeRecordPopWindows.setDayTime(dayTime);
            timeRecordPopWindows.setTotalStudyTime(total_study_time);
        }
        // Anchored to record_ll in the host activity. getActivity() is null if the fragment is
        // detached.
        timeRecordPopWindows.showAtLocation(getActivity().findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示位置
        // Re-enables the share layout disabled when share was tapped.
        studyRecordShareLay.setClickable(true);
    }

    @OnClick({R.id.study_record_day_left, R.id.study_record_day_right, R.id.look_study_record, R.id.download_data_tv,
            R.id.user_look_ll, R.id.study_record_refresh_lay,
            R.id.study_record_share_lay, R.id.sleep_record_left, R.id.sleep_record_right, R.id.sleep_share_tv,
            R.id.sleep_refresh_lay})
    @SingleClick(700)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_record_day_left:
                getOldStudyRecordData(type);
                break;
            case R.id.study_record_day_right:
                getNewStudyRecordData(type);
                break;
            case R.id.user_look_ll: //查看个人
                PersonalCenterActivity.show(context, 1, uid);
                break;
            case R.id.look_study_record: //查询学习详情
                StudyRecordDialog dialog = new StudyRecordDialog(context, startTime, endTime);
                dialog.setOnSubmitClickListener(new StudyRecordDialog.onSubmitClickListener() {
                    @Override
                    public void onSubmit(String start, String end) {
                        // The picked range is stored before reloading so getData uses it.
                        startTime = start;
                        endTime = end;
                        getData();
                    }
                });
                dialog.showDialog();
                break;
            case R.id.download_data_tv: //下载
                downLoadRecordData();
                break;
            case R.id.study_record_refresh_lay: //刷新
                XXPermissions.with(context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Data reloads only when every requested permission is granted. A
                                // partial grant does nothing.
                                if (all) {
                                    getData();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent denial opens the settings page. An ordinary
                                // denial does nothing.
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });
                break;
            case R.id.study_record_share_lay: //分享
                // Tapping share disables the share layout until setRecordSign re-enables it, so
                // repeat taps cannot start more requests while one is pending.
                studyRecordShareLay.setClickable(false);
                shareType = 1;
                // Study sharing always uses topic type 0.
                topicType = 0;
                getTopicData();
                break;
            case R.id.sleep_record_left: // 睡眠记录左滑
                getOldRoutineData(sleepType);
                break;
            case R.id.sleep_record_right: // 睡眠记录右滑
                getNewRoutineData(sleepType);
                break;
            case R.id.sleep_share_tv: //睡眠分享
                // Disabled to block repeat taps while the sleep share card is being requested.
                sleepShareTv.setClickable(false);
                shareType = 2;
                // Sleep sharing sends the current sleepType as the topic type.
                topicType = sleepType;
                getTopicData();
                break;
            case R.id.sleep_refresh_lay: //睡眠刷新
                // topicType is set before the reload so later topic requests match the sleep tab.
                topicType = sleepType;
                XXPermissions.with(context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    getData();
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
                break;
        }
    }

    /**
     * 下载学习数据表格
     */
    final void downLoadRecordData() {
        DownLoadDataBookDialog downLoadDataBookDialog = new DownLoadDataBookDialog(context, qrCodeUrl);
        downLoadDataBookDialog.showDialog();
    }

    /**
     * 获取话题数据
     */
    final void getPushSleepTopic() {
        Map<String, String> map = new HashMap<>();
        // The topic type is sent as a string: 0 for study, or the sleep tab's type.
        map.put("type", topicType + "");
        getP().getPushSleepTopic(context, map);
    }

    /**
     * 时间戳转换时间
     *
     * @param dateStr
     * @return
     */
    public static String getdayTime(String dateStr) {
        // dateStr is in seconds since the epoch, not milliseconds. A non-numeric string throws
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        long timeD = Long.valueOf(dateStr);
        // The 1000L keeps the multiplication in long, so large second counts cannot overflow int.
        String date = sdf.format(new java.util.Date(timeD * 1000L));
        return date;
    }

    public void setPushSleepTopic(TimeTopic bean) {
        // final so the load callbacks below can reach it.
        final BbsTopicBean topicBean = new BbsTopicBean();
        topicBean.setTopic_name(bean.getResult().getName());
        topicBean.setTopic_id(bean.getResult().getTopic_id());
        final LoadDialog loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        int position = 0;
        // Local backgrounds come from three fixed images, so the index is 0 to 2 and must stay
        // within the length of both image arrays. Remote backgrounds draw from sleepPicFiles, and
        // nextInt throws if that list is empty.
        if (isLocalImg) {
            position = new Random().nextInt(3);
        } else {
            position = new Random().nextInt(sleepPicFiles.size());
        }
        int i = new Random().nextInt(character.length);
        // Copied into finals for use inside the anonymous callbacks.
        final int finalPosition = position;
        final int finalI = i;
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                final View view = LayoutInflater.from(context).inflate(R.layout.create_sleep_record, null);
                createSleepResult(view, true);
                CircleImageView user_avatar_img = view.findViewById(R.id.user_avatar_img);
                // A fully transparent border, so no ring is drawn around the avatar.
                user_avatar_img.setBorderColor(Color.parseColor("#00000000"));
                user_avatar_img.setImageDrawable(resource);
                TextView sleep_share_sign_tv = view.findViewById(R.id.sleep_share_sign_tv);
                sleep_share_sign_tv.setText(character[finalI]);
                final ImageView shareBgLl = view.findViewById(R.id.share_bg_ll);
                if (isLocalImg) {
                    // The background set follows type, where 2 picks sleep and any other value
                    // picks wake. The card labels follow sleepType instead.
                    if (type == 2) {
                        shareBgLl.setImageResource(sleepShareImgs[finalPosition]);
                    } else {
                        shareBgLl.setImageResource(wakeShareImgs[finalPosition]);
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                    // The background is stretched to the full 1440-pixel card height used when the
                    // image is rendered.
                    lp.height = 1440;
                    shareBgLl.setLayoutParams(lp);
                    String shareDesc;
                    if (type == 1) {
                        // The current time is divided to seconds here and multiplied back inside
                        // getdayTime. Only the sub-second part is lost, and the format drops it
                        // anyway.
                        shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了起床打卡";
                    } else {
                        shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了入睡打卡";
                    }
                    // The inflated card is never attached to a window, so it has no size until it
                    // is measured and laid out. That must happen before it is drawn to a file. Its
                    // 1440 height matches the background height set above.
                    CreateImageUtils.layoutView(view, 975, 1440);
                    String path = CreateImageUtils.viewSaveToImage(view, "sleep_" + System.currentTimeMillis());
                    PublishActivity.show(context, path, "sleep", shareDesc, topicBean);
                    loadDialog.dismiss();
                } else {
                    // The remote background loads asynchronously. The image is saved and the
                    // publish screen opened only after the background is set, so saving earlier
                    // would capture an empty background.
                    Glide.with((Activity) context).load(sleepPicFiles.get(finalPosition)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull final Drawable shareResource, @Nullable Transition<? super Drawable> transition) {
                            shareBgLl.setImageDrawable(shareResource);
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                            lp.height = 1440;
                            shareBgLl.setLayoutParams(lp);
                            String shareDesc;
                            if (type == 1) {
                                shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了起床打卡";
                            } else {
                                shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了入睡打卡";
                            }
                            CreateImageUtils.layoutView(view, 975, 1440);
                            String path = CreateImageUtils.viewSaveToImage(view, "sleep_" + System.currentTimeMillis());
                            PublishActivity.show(context, path, "sleep", shareDesc, topicBean);
                            loadDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        // The avatar bypasses the disk cache, so a changed avatar is fetched again. The whole
        // share card is built only after this load finishes.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(simpleTarget);
    }

    private void createSleepResult(View view, boolean isShowData) {
        TextView user_name_tv = view.findViewById(R.id.user_name_tv);
        user_name_tv.setText(accountManager.getAccount().getNickname());
        TextView create_time_tv = view.findViewById(R.id.create_time_tv);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // The card is stamped with today's date, not the record's date.
        create_time_tv.setText(simpleDateFormat.format(System.currentTimeMillis()));
        TextView sleep_share_sign_tv = view.findViewById(R.id.sleep_share_sign_tv);
        ImageView share_bg_ll = view.findViewById(R.id.share_bg_ll);
        ImageView sleep_share_img = view.findViewById(R.id.sleep_share_img);
        TextView sleep_share_tv = view.findViewById(R.id.sleep_share_tv);
        TextView zao_tv = view.findViewById(R.id.zao_tv);
        TextView wan_tv = view.findViewById(R.id.wan_tv);
        TextView average_tv = view.findViewById(R.id.average_tv);
        TextView continuous_wan_tv = view.findViewById(R.id.continuous_wan_tv);
        TextView average_ping_tv = view.findViewById(R.id.average_ping_tv);
        // Only sleepType 2 uses the sleep labels. Every other value uses the wake labels.
        if (sleepType == 2) {
            sleep_share_img.setImageResource(R.drawable.share_sleep_icon);
            sleep_share_tv.setText("入睡统计");
            zao_tv.setText("最早入睡");
            wan_tv.setText("最晚入睡");
            average_tv.setText("平均入睡");
            continuous_wan_tv.setText("累计入睡");
            average_ping_tv.setText("平均入睡击败");
        } else {
            sleep_share_img.setImageResource(R.drawable.share_wake_icon);
            sleep_share_tv.setText("起床统计");
            zao_tv.setText("最早起床");
            wan_tv.setText("最晚起床");
            average_tv.setText("平均起床");
            continuous_wan_tv.setText("累计起床");
            average_ping_tv.setText("平均起床击败");
        }
        // From here on these fields point at views inside the inflated share card, not the views
        // bound to the fragment. Any later use of them writes into the share card.
        sleepRecordDate = view.findViewById(R.id.sleep_record_date);
        if (!TextUtils.isEmpty(sleep_record_date)) {
            sleepRecordDate.setText(sleep_record_date);
        }
        sleepRecyclerView = view.findViewById(R.id.sleep_recyclerView);
        sleepRecordChart = view.findViewById(R.id.sleep_record_line_chart);
        sleepRecordLl = view.findViewById(R.id.sleep_record_ll);
        zaoSleepTv = view.findViewById(R.id.zao_sleep_tv);
        wanSleepTv = view.findViewById(R.id.wan_sleep_tv);
        averageSleep = view.findViewById(R.id.average_sleep);
        continuousZaoSleepTv = view.findViewById(R.id.continuous_zao_sleep_tv);
        averageSleepTv = view.findViewById(R.id.average_sleep_tv);
        TextView no_data_tv = view.findViewById(R.id.no_data_tv);
        // The summary and chart are filled only when there is at least one chart point. Otherwise
        // the chart is hidden and the no-data text is shown.
        if (sleepYvals != null && sleepYvals.size() > 0) {
            // An empty value and the string "0" are both shown as "--".
            if (!TextUtils.isEmpty(zaoSleepStr) && !zaoSleepStr.equals("0")) {
                zaoSleepTv.setText(zaoSleepStr);
            } else {
                zaoSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(wanSleepStr) && !wanSleepStr.equals("0")) {
                wanSleepTv.setText(wanSleepStr);
            } else {
                wanSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(averageSleepStr) && !averageSleepStr.equals("0")) {
                averageSleep.setText(averageSleepStr);
            } else {
                averageSleep.setText("--");
            }
            averageSleepTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(averageSleepRatio) && !averageSleepRatio.equals("0")) {
                averageSleepTv.setText(averageSleepRatio);
            } else {
                averageSleepTv.setText("--");
            }
            continuousZaoSleepTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(continuousZaoSleepStr) && !continuousZaoSleepStr.equals("0")) {
                continuousZaoSleepTv.setText(continuousZaoSleepStr);
            } else {
                continuousZaoSleepTv.setText("--");
            }
            sleepRecordLl.setVisibility(View.VISIBLE);
            sleepRecordChart.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.GONE);
            // Early_date is split only when chart points exist.
            String[] earlyDate = Early_date.split(":");
            String[] lastDate = Early_date.split(":");
            // Converts an "HH:mm" string to minutes since midnight. For example, "06:30" gives 6 *
            // 60 + 30 = 390. Early_date must be non-null with at least two numeric parts, or this
            // line throws.
            float minDate = Integer.parseInt(earlyDate[0]) * 60 + Integer.parseInt(earlyDate[1]);
            float maxDate;
            // 凌晨4点前的时间算作次日，加24小时
            if (Integer.parseInt(lastDate[0]) < 4) {
                // After-midnight times count as the next day so they sort after evening times on
                // the axis. For example, "01:15" becomes (24 + 1) * 60 + 15 = 1515 minutes, while
                // "23:40" stays 1420.
                maxDate = (24 + Integer.parseInt(lastDate[0])) * 60 + Integer.parseInt(lastDate[1]);
            } else {
                maxDate = Integer.parseInt(lastDate[0]) * 60 + Integer.parseInt(lastDate[1]);
            }
            // Widens the lower bound by one hour so the earliest point is not drawn on the axis
            // edge. For example, 390 becomes 330. Values of 60 or below are left unchanged, so the
            // bound never drops below zero.
            if (minDate > 60) {
                minDate -= 60;
            }
            // Widens the upper bound by one hour only while it is under 26:00 (1560). For example,
            // 1515 becomes 1575. A value such as 03:59 (1679) is already past the cap and stays as
            // it is.
            if (maxDate < 26 * 60) {
                maxDate += 60;
            }
            LineChartManager lineChartManager = new LineChartManager(sleepRecordChart);
            lineChartManager.showSleepLineChart(sleepYvals, sleepNames, Color.BLACK, minDate, maxDate);
        } else {
            sleepRecordChart.setVisibility(View.GONE);
            no_data_tv.setVisibility(View.VISIBLE);
        }
        LinearLayout sleep_record_content_ll = view.findViewById(R.id.sleep_record_content_ll);
        sleep_record_content_ll.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 获取话题数据
     */
    final void getPushStudyTopic() {
        Map<String, String> map = new HashMap<>();
        // The study topic request always sends type "0".
        map.put("type", "0");
        getP().getPushTopic(context, map);
    }

    /**
     * The topic result is wrapped and passed on to the sign request, whose result reaches
     * setRecordSign.
     */
    public void setPushTopic(TimeTopic bean) {
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(bean.getResult().getName());
        bbsTopicBean.setTopic_id(bean.getResult().getTopic_id());
        getPushRecordSign(bbsTopicBean);
    }

    /**
     * 获取签名数据
     */
    private void getPushRecordSign(BbsTopicBean bbsTopicBean) {
        getP().getPushRecordSign(context, bbsTopicBean);
    }
}
