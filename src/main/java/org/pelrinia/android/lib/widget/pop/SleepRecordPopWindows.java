/*
 * Builds a popup that previews a sleep-time card (type 2) or a wake-time card (any other type) and
 * shares it as an image. The constructor first decides whether backgrounds come from
 * database-listed files in the external cache folder or from bundled drawables. It then fills the
 * preview through createSleepResult, whose posted task measures the card height and draws a random
 * background. Share entries lead, after a storage permission request, to Share or save. Both load
 * the avatar, fill a second offscreen card with createSleepResult and reuse picIndex, signRandom
 * and picHeight from the preview so the exported image matches, then render it to a file and hand
 * it on. showAtLocation dims the host activity window and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.charts.LineChart;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.DB.Picture;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.pelrinia.android.module.Timing.Adapter.TimeResultShareAdapter;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Widget.Model.MorningWidgetResult;
import org.pelrinia.android.module.Widget.Model.NightWidgetResult;
import org.pelrinia.android.module.push.Model.PushSleepsResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 入睡/起床统计分享弹出框
 */
public class SleepRecordPopWindows extends PopupWindow {

    /**
     * Rebound by every createSleepResult call, so it points at the sign text of whichever view was
     * filled last; showAtLocation writes the chosen line into it.
     */
    private TextView sleepShareSignTv;
    /**
     * Background image of the card; like sleepShareSignTv it is reassigned on each
     * createSleepResult call, and initBg draws into whatever it currently points at.
     */
    private ImageView shareBgLl;
    /**
     * Bundled wake backgrounds; initBg draws indices 0 to 2 with nextInt(3), which relies on both
     * arrays keeping exactly three entries.
     */
    private int[] wakeShareImgs = {R.drawable.wake_share_bg1, R.drawable.wake_share_bg2,
            R.drawable.wake_share_bg3};
    /**
     * Bundled sleep backgrounds, used when type is 2 and isLocalImg is true.
     */
    private int[] sleepShareImgs = {R.drawable.sleep_share_bg1, R.drawable.sleep_share_bg2,
            R.drawable.sleep_share_bg3};
    /**
     * Background chosen by initBg: an index into the three-entry arrays when isLocalImg is true,
     * otherwise into PicFiles; Share and save read it so the exported card shows the previewed
     * background.
     */
    private int picIndex;

    /**
     * Index into character picked in showAtLocation; the export paths use it to print the same
     * sign line the user saw in the popup.
     */
    private int signRandom;
    private UMShareListener umShareListener;
    /**
     * Sign lines for the card, one chosen at random each time the popup is shown.
     */
    private String[] character  = new String[]{"谁若游戏人生，他就一事无成;谁不主宰自己，永远是一个奴隶。", "成功的花，只会在汗水中盛开。", "不管生活如何变故，道路如何曲折，你千万别掉队，因为希望和梦想就在前面。", "拧成一股绳，搏尽一份力，狠下一条心，共圆一个梦。", "要为前进创造条件，不为后退拼凑理由。", "世界会向那些有目标和远见的人让路。", " 弱者坐待良机，强者创造时机。", "真正的大师，永远都怀着一颗学徒的心。", "无论刮风还是下雨，太阳照常升起。", "即使一无所有，也要未雨绸缪。", "当你感到悲哀痛苦时，最好是去学些什么东西。\n学习会使你永远立于不败之地。"};
    private View mMenuView;
    /**
     * Host activity: its window is dimmed and restored around the popup, and it launches the share
     * and publish screens.
     */
    private Activity context;
    private onSubmitListener onSubmitListener;
    /**
     * 2 selects the sleep card; createSleepResult and initBg treat any other value as wake, while
     * save tests for 1 to pick the wake check-in text.
     */
    private int type;
    /**
     * Statistics source; createSleepResult reads only its sleep record info, setData takes its own
     * instance.
     */
    private TimeRecordInfo timeRecordInfo;
    private BarCharManager barCharManager;
    private RecyclerView sleepRecyclerView;
    private LineChart sleepRecordChart;
    private LineChartManager lineChartManager;
    private LinearLayout sleepRecordLl;
    private TextView zaoSleepTv;
    private TextView wanSleepTv;
    private TextView averageSleep;
    private TextView continuousZaoSleepTv;
    private TextView averageSleepTv;
    private BbsTopicBean bbsTopicBean;
    private String content;
    private TextView sleepRecordDate;
    private LoadDialog loadDialog;
    private PieChartManagger pieChartManagger;
    private AccountManager accountManager;

    /**
     * Injected by ButterKnife from the preview layout in the constructor, so it exists only for
     * the popup view, not the offscreen export card.
     */
    @BindView(R.id.share_recyclerView)
    RecyclerView shareRecyclerView;
    @BindView(R.id.share_cancel_lay)
    RelativeLayout shareCancelLay;
    /**
     * Preview card area; tapping it re-rolls the background, and its measured height becomes
     * picHeight.
     */
    @BindView(R.id.sleep_record_content_ll)
    LinearLayout sleepRecordContentLl;
    /**
     * Cached background files that are both named in the database and present on disk; filled by
     * initImg and holds entries only when isLocalImg is false.
     */
    private List<File> PicFiles;
    /**
     * Decided by initImg: true means bundled drawables, false means PicFiles holds at least one
     * file.
     */
    private boolean isLocalImg = false;

    //type 入睡是2  起床是1
    public SleepRecordPopWindows(Activity context, BbsTopicBean bbsTopicBean, TimeRecordInfo timeRecordInfo, String content, UMShareListener umShareListener, int type) {
        // Fields are assigned before initImg because it reads type and context, and initImg runs
        // before createSleepResult because the posted initBg depends on isLocalImg and PicFiles.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_sleep_record, null);
        // Binds the @BindView fields and the @OnClick cancel handler to the preview layout;
        // initShare and the tap listener below need those fields.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.bbsTopicBean = bbsTopicBean;
        this.content = content;
        this.umShareListener = umShareListener;
        this.timeRecordInfo = timeRecordInfo;
        this.type = type;
        PicFiles = new ArrayList<>();
        accountManager = AccountManager.getInstance(context);
        initImg();
        ImageView imageView = mMenuView.findViewById(R.id.user_avatar_img);
        // The preview avatar is loaded round through ImageLoader; Share and save load it again
        // themselves for the exported card.
        ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), imageView);
        // false marks the preview; the flag is only passed through to initBg.
        createSleepResult(mMenuView, false);
        initShare();
        // Each tap on the card draws a new random background, and Share or save later use that
        // latest picIndex.
        sleepRecordContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBg(false);
            }
        });
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Measured height of the preview card in pixels, set by the posted task in createSleepResult;
     * it stays 0 until that task runs, and initBg and both export paths size the background and
     * the rendered image to it.
     */
    private int picHeight;

    /**
     * Draws a random background and sizes it to picHeight. With bundled drawables the index comes
     * from nextInt(3) and the image is set at once; with cached files the index comes from
     * PicFiles.size() and Glide sets the drawable when decoding finishes.
     */
    private void initBg(boolean isShare) {
        if (isLocalImg) {
            picIndex = new Random().nextInt(3);
        } else {
            picIndex = new Random().nextInt(PicFiles.size());
        }
        if (isLocalImg) {
            if (type == 2) {
                shareBgLl.setImageResource(sleepShareImgs[picIndex]);
            } else {
                shareBgLl.setImageResource(wakeShareImgs[picIndex]);
            }
        } else {
            // Glide ties the load to the activity; the picture appears after the height below has
            // already been applied.
            Glide.with(context).load(PicFiles.get(picIndex)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    shareBgLl.setImageDrawable(resource);
                }
            });
        }
        // The image sits in a FrameLayout, so the cast depends on that parent type; matching the
        // height keeps the background exactly as tall as the stats content.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
        layoutParams.height = picHeight;
        shareBgLl.setLayoutParams(layoutParams);
    }

    //生成分享卡片
    private void createSleepResult(View view, boolean isShare) {
        // Fills a card layout, either the popup preview or the offscreen create_sleep_record view
        // used for export, so both layouts must carry the same ids. It also reassigns the chart
        // and text fields to this view's children, so after an export they refer to the offscreen
        // card.
        TextView userNameTv = view.findViewById(R.id.user_name_tv);
        userNameTv.setText(accountManager.getAccount().getNickname());
        // Stamps today's date in the yyyy.MM.dd pattern, using the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");//设置日期格式
        TextView createTime = view.findViewById(R.id.create_time_tv);
        createTime.setText(df.format(System.currentTimeMillis()));
        sleepShareSignTv = view.findViewById(R.id.sleep_share_sign_tv);
        shareBgLl = view.findViewById(R.id.share_bg_ll);
        ImageView sleepShareImg = view.findViewById(R.id.sleep_share_img);
        TextView sleepShareTv = view.findViewById(R.id.sleep_share_tv);
        TextView zaoTv = view.findViewById(R.id.zao_tv);
        TextView wanTv = view.findViewById(R.id.wan_tv);
        TextView averageTv = view.findViewById(R.id.average_tv);
        TextView continuousWanTv = view.findViewById(R.id.continuous_wan_tv);
        TextView averagePingTv = view.findViewById(R.id.average_ping_tv);
        // Labels and icon switch on type: 2 gives the sleep wording, any other value the wake
        // wording.
        if (type == 2) {
            sleepShareImg.setImageResource(R.drawable.share_sleep_icon);
            sleepShareTv.setText("入睡统计");
            zaoTv.setText("最早入睡");
            wanTv.setText("最晚入睡");
            averageTv.setText("平均入睡");
            continuousWanTv.setText("累计入睡");
            averagePingTv.setText("平均入睡击败");
        } else {
            sleepShareImg.setImageResource(R.drawable.share_wake_icon);
            sleepShareTv.setText("起床统计");
            zaoTv.setText("最早起床");
            wanTv.setText("最晚起床");
            averageTv.setText("平均起床");
            continuousWanTv.setText("累计起床");
            averagePingTv.setText("平均起床击败");
        }
        sleepRecordDate = view.findViewById(R.id.sleep_record_date);
        // The record date is written only when present; otherwise the layout's own text stays.
        if (timeRecordInfo.getSleepRecordInfo() != null) {
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getSleep_record_date())) {
                sleepRecordDate.setText(timeRecordInfo.getSleepRecordInfo().getSleep_record_date());
            }
        }
        sleepRecyclerView = view.findViewById(R.id.sleep_recyclerView);
        sleepRecordChart = view.findViewById(R.id.sleep_record_line_chart);
        sleepRecordLl = view.findViewById(R.id.sleep_record_ll);
        zaoSleepTv = view.findViewById(R.id.zao_sleep_tv);
        wanSleepTv = view.findViewById(R.id.wan_sleep_tv);
        averageSleep = view.findViewById(R.id.average_sleep);
        continuousZaoSleepTv = view.findViewById(R.id.continuous_zao_sleep_tv);
        averageSleepTv = view.findViewById(R.id.average_sleep_tv);
        TextView noDataTv = view.findViewById(R.id.no_data_tv);
        // Stats and chart are shown only when there is at least one sleep Y value; otherwise the
        // chart hides and the no-data text appears, leaving the metric texts as the layout defines
        // them.
        if (timeRecordInfo != null && timeRecordInfo.getSleepRecordInfo() != null && timeRecordInfo.getSleepRecordInfo().getSleepYvals() != null && timeRecordInfo.getSleepRecordInfo().getSleepYvals().size() > 0) {
            // Every metric follows the same rule: a null, empty or "0" string shows "--", anything
            // else is shown as given.
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getZao_sleep())) {
                if (timeRecordInfo.getSleepRecordInfo().getZao_sleep().equals("0")) {
                    zaoSleepTv.setText("--");
                } else {
                    zaoSleepTv.setText(timeRecordInfo.getSleepRecordInfo().getZao_sleep());
                }
            } else {
                zaoSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getWan_sleep())) {
                if (timeRecordInfo.getSleepRecordInfo().getWan_sleep().equals("0")) {
                    wanSleepTv.setText("--");
                } else {
                    wanSleepTv.setText(timeRecordInfo.getSleepRecordInfo().getWan_sleep());
                }
            } else {
                wanSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getAverage_sleep())) {
                if (timeRecordInfo.getSleepRecordInfo().getAverage_sleep().equals("0")) {
                    averageSleep.setText("--");
                } else {
                    averageSleep.setText(timeRecordInfo.getSleepRecordInfo().getAverage_sleep());
                }
            } else {
                averageSleep.setText("--");
            }
            // The ratio and cumulative views are made visible only in this data branch.
            averageSleepTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getAverage_sleep_ratio())) {
                if (timeRecordInfo.getSleepRecordInfo().getAverage_sleep_ratio().equals("0")) {
                    averageSleepTv.setText("--");
                } else {
                    averageSleepTv.setText(timeRecordInfo.getSleepRecordInfo().getAverage_sleep_ratio());
                }
            } else {
                averageSleepTv.setText("--");
            }
            continuousZaoSleepTv.setVisibility(View.VISIBLE);
            // continuousWan feeds the view named continuous_zao; the label for it comes from the
            // type branch above.
            if (!TextUtils.isEmpty(timeRecordInfo.getSleepRecordInfo().getContinuousWan())) {
                if (timeRecordInfo.getSleepRecordInfo().getContinuousWan().equals("0")) {
                    continuousZaoSleepTv.setText("--");
                } else {
                    continuousZaoSleepTv.setText(timeRecordInfo.getSleepRecordInfo().getContinuousWan());
                }
            } else {
                continuousZaoSleepTv.setText("--");
            }
            sleepRecordLl.setVisibility(View.VISIBLE);
            sleepRecordChart.setVisibility(View.VISIBLE);
            noDataTv.setVisibility(View.GONE);
            // Both dates must be "H:mm" strings; a missing part or a non-number throws here.
            String[] early = timeRecordInfo.getSleepRecordInfo().getEarly_date().split(":");
            String[] late = timeRecordInfo.getSleepRecordInfo().getLate_date().split(":");
            float start;
            float end;
            // Minutes since midnight, e.g. "22:15" gives 22*60+15 = 1335.
            start = (Integer.parseInt(early[0]) * 60) + Integer.parseInt(early[1]);
            // 凌晨4点前的最晚时间算作次日
            if (Integer.parseInt(late[0]) <= 3) {
                // e.g. "01:30" becomes (1+24)*60+30 = 1530, which keeps a past-midnight end after
                // an evening start on one axis.
                end = ((Integer.parseInt(late[0]) + 24) * 60) + Integer.parseInt(late[1]);
            } else {
                end = (Integer.parseInt(late[0]) * 60) + Integer.parseInt(late[1]);
            }
            // A new manager wraps the chart on each call.
            lineChartManager = new LineChartManager(sleepRecordChart);
            // One hour of padding on each side: start loses 60 when above 60, end gains 60 while
            // below 1560 (26:00). With 1335 and 1530 the axis spans 1275 to 1590; a wake end of
            // "07:10" goes from 430 to 490.
            if (start > 60) {
                start = start - 60;
            }
            if (end < 1560) {
                end = end + 60;
            }
            // The padded bounds go to the chart together with the Y values and their labels, drawn
            // in black.
            lineChartManager.showSleepLineChart(timeRecordInfo.getSleepRecordInfo().getSleepYvals(), timeRecordInfo.getSleepRecordInfo().getSleepNames(), Color.BLACK, start, end);
        } else {
            sleepRecordChart.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
        }
        LinearLayout sleepRecordContentLl = view.findViewById(R.id.sleep_record_content_ll);
        // Posted so getHeight is read after layout rather than as the 0 it reports during
        // construction; the height is stored for the export paths and initBg then runs with it.
        sleepRecordContentLl.post(new Runnable() {
            @Override
            public void run() {
                picHeight = sleepRecordContentLl.getHeight();
                initBg(isShare);
            }
        });

    }

    //判断图片列表中是否有符合类型的图片
    public void initImg() {
        // Chooses the background source. Files come from the pelrinia/pic folder in the external
        // cache, the database lists the sleep or wake pictures by type, and each listed name that
        // exists in that folder is added to PicFiles. No folder listing, no database rows, an
        // empty folder or no matching file each set isLocalImg to true.
        File[] files = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
        if (files != null) {
            List<Picture> pictures;
            if (type == 2) {
                //入睡
                pictures = DBUtils.getInstance(context).getRecordSleepPic();
            } else {
                pictures = DBUtils.getInstance(context).getRecordWakePic();
            }
            if (pictures != null && pictures.size() > 0) {
                if (files.length > 0) {
                    isLocalImg = false;
                    for (int i = 0; i < pictures.size(); i++) {
                        // Only database names that also exist on disk are kept.
                        File f = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", pictures.get(i).getName());
                        if (f.exists()) {
                            PicFiles.add(f);
                        }
                    }
                    if (PicFiles.size() > 0) {
                        isLocalImg = false;
                    } else {
                        isLocalImg = true;
                    }
                } else {
                    isLocalImg = true;
                }
            } else {
                isLocalImg = true;
            }
        } else {
            isLocalImg = true;
        }
    }

    /**
     * Builds a horizontal row of seven share targets. The list order defines the position passed
     * to the click listener: 0 check-in, 1 to 3 the SHARE_MEDIA platforms, 4 friends, 5 study
     * group, 6 save to gallery, matching the branches in Share.
     */
    private void initShare() {
        ArrayList<PushSleepsResult> sharePushe = new ArrayList<>();
        sharePushe.add(new PushSleepsResult(R.drawable.share_push_black, "打卡"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_wx_black, "微信"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_circel_black, "朋友圈"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_qq_black, "QQ"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_friends_black, "好友"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_crowd_black, "学习群"));
        sharePushe.add(new PushSleepsResult(R.drawable.share_save_black, "保存图片"));
        TimeResultShareAdapter shareAdapter = new TimeResultShareAdapter(context, sharePushe);
        // Opaque white colour applied to the entries by the adapter.
        shareAdapter.setColor(Color.parseColor("#FFFFFFFF"));
        shareRecyclerView.setAdapter(shareAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(mLinearLayoutManager);
        shareAdapter.setShareListener(new TimeResultShareAdapter.shareListener() {
            @Override
            public void share(View v, int position) {
                // Position 0 publishes a check-in through save; every other position goes through
                // CheckPermission to Share.
                if (position == 0) {
                    // Requested without an SDK check, unlike CheckPermission. save runs only when
                    // every permission is granted; a denial marked permanent opens the system
                    // permission screen.
                    XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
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
                    // The popup closes as soon as the request is issued; save runs later from the
                    // callback and shows its own loading dialog.
                    dismiss();
                } else {
                    CheckPermission(position);
                }
            }
        });
    }

    /**
     * Draws a solid line chart from the general line values when Y values and colours are both
     * non-empty; otherwise nothing changes. It uses the current sleepRecordChart field, which
     * createSleepResult may have repointed.
     */
    public void setData(TimeRecordInfo timeRecordInfo) {
        //折线图
        if (timeRecordInfo != null && timeRecordInfo.getYvals() != null && timeRecordInfo.getYvals().size() > 0 && timeRecordInfo.getColors().size() > 0) {
            sleepRecordLl.setVisibility(View.VISIBLE);
            sleepRecordChart.setVisibility(View.VISIBLE);
            lineChartManager = new LineChartManager(sleepRecordChart);
            lineChartManager.showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), Color.BLACK);
        }
    }

    /**
     * 关闭弹出框
     *
     * @param view view
     */
    @OnClick(R.id.share_cancel_lay)
    public void onClick(View view) {
        // Goes through the overridden dismiss, so the activity window regains full opacity.
        dismiss();
    }


    // 这里提供一个接口，用来实现按钮的监听，实现一个监听器
    public interface onSubmitListener {
        public void onSubmit(View view, int who, int position);

    }

    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * On API 23 and above, asks XXPermissions for MANAGE_EXTERNAL_STORAGE and calls Share only
     * when all requested permissions are granted. A permanent denial sends the user to the
     * permission settings; any other denial does nothing. Older versions share directly.
     */
    public void CheckPermission(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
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
            Share(position);
        }
    }

    /**
     * Renders the export card and routes it by position. A loading dialog shows while the avatar
     * loads; a failed load only closes the dialog. On success an offscreen card is filled, laid
     * out 975 pixels wide and picHeight tall, then saved as an image named sleep_ plus the current
     * milliseconds.
     */
    public void Share(int position) {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();

        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Inflated without a parent, so its size comes only from the layoutView call made
                // before saving.
                View mView = LayoutInflater.from(context).inflate(R.layout.create_sleep_record, null);
                createSleepResult(mView, true);
                TextView sleepShareSignTv = mView.findViewById(R.id.sleep_share_sign_tv);
                // signRandom keeps the exported sign line equal to the one shown in the popup.
                sleepShareSignTv.setText(character[signRandom]);
                CircleImageView imageView = mView.findViewById(R.id.user_avatar_img);
                // A fully transparent border on the exported avatar.
                imageView.setBorderColor(Color.parseColor("#00000000"));
                imageView.setImageDrawable(resource);
                ImageView shareBgLl = mView.findViewById(R.id.share_bg_ll);
                // Bundled backgrounds can be set at once; cached files need another Glide load,
                // handled in the else branch.
                if (isLocalImg) {
                    if (type == 2) {
                        shareBgLl.setImageResource(sleepShareImgs[picIndex]);
                    } else {
                        shareBgLl.setImageResource(wakeShareImgs[picIndex]);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                    layoutParams.height = picHeight;
                    shareBgLl.setLayoutParams(layoutParams);
                    // Positions 1 to 3 share the file through ShareAction to SHARE_MEDIA.WEIXIN,
                    // WEIXIN_CIRCLE or QQ, with the same file as its own thumbnail, reporting
                    // results to umShareListener.
                    if (position == 1) {
                        //微信
                        CreateImageUtils.layoutView(mView, 975, picHeight);
                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        UMImage image = new UMImage(context, new File(path));
                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(umShareListener).share();
                    } else if (position == 2) {
                        //朋友圈
                        CreateImageUtils.layoutView(mView, 975, picHeight);
                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        UMImage image = new UMImage(context, new File(path));
                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(umShareListener).share();
                    } else if (position == 3) {
                        //qq
                        CreateImageUtils.layoutView(mView, 975, picHeight);
                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        UMImage image = new UMImage(context, new File(path));
                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(umShareListener).share();
                    } else if (position == 4) {
                        //分享给朋友
                        CreateImageUtils.layoutView(mView, 975, picHeight);
                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        // Passes the saved path to ShareFriendsActivity with 2 as its first
                        // argument.
                        ShareFriendsActivity.show(context, 2, path);
                    } else if (position == 5) {
                        //分享学习群
                        CreateImageSaveUtils.layoutView(mView, 975, picHeight);
                        // Positions 5 and 6 render through CreateImageSaveUtils instead of
                        // CreateImageUtils; 5 wraps the path in a ShareCrowdModel with message
                        // type 2.
                        String path = CreateImageSaveUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
                        shareCrowdModel.setMsg_type(2);
                        shareCrowdModel.setImagePath(path);
                        ShareCrowdActivity.show(context, shareCrowdModel);
                    } else if (position == 6) {
                        //保存本地
                        CreateImageSaveUtils.layoutView(mView, 975, picHeight);
                        String path = CreateImageSaveUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                        // The media scan broadcast lets the gallery index the new file before the
                        // toast points the user there.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(path))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                    }
                    // Dialog and popup close for every position, including values with no branch.
                    loadDialog.dismiss();
                    dismiss();
                } else {
                    // Reloads the cached file at the previewed picIndex; the routing below repeats
                    // inside its callback so the card is rendered only once the background is in
                    // place.
                    Glide.with(context)
                            .load(PicFiles.get(picIndex))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transitio) {
                                    shareBgLl.setImageDrawable(resource);
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                                    layoutParams.height = picHeight;
                                    shareBgLl.setLayoutParams(layoutParams);
                                    if (position == 1) {
                                        //微信
                                        CreateImageUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        UMImage image = new UMImage(context, new File(path));
                                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(umShareListener).share();
                                    } else if (position == 2) {
                                        //朋友圈
                                        CreateImageUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        UMImage image = new UMImage(context, new File(path));
                                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(umShareListener).share();
                                    } else if (position == 3) {
                                        //qq
                                        CreateImageUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        UMImage image = new UMImage(context, new File(path));
                                        image.setThumb(new UMImage(context, new File(path)));//缩略图
                                        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(umShareListener).share();
                                    } else if (position == 4) {
                                        //分享给朋友
                                        CreateImageUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        ShareFriendsActivity.show(context, 2, path);
                                    } else if (position == 5) {
                                        //分享学习群
                                        CreateImageSaveUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageSaveUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
                                        shareCrowdModel.setMsg_type(2);
                                        shareCrowdModel.setImagePath(path);
                                        ShareCrowdActivity.show(context, shareCrowdModel);
                                    } else if (position == 6) {
                                        //保存本地
                                        CreateImageSaveUtils.layoutView(mView, 975, picHeight);
                                        String path = CreateImageSaveUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(path))));
                                        ToastView.toast(context, "保存成功，请在手机相册查看");
                                    }
                                    loadDialog.dismiss();
                                    dismiss();
                                }
                            });

                }
            }
        };
        // DiskCacheStrategy.NONE skips Glide's disk cache, so the avatar is fetched from its
        // source on each share.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(simpleTarget);
    }

    /**
     * Builds the check-in card and opens PublishActivity with it. It uses the same avatar load and
     * offscreen card as Share. After the background is set it posts MorningWidgetResult on the
     * event bus when type is 1, NightWidgetResult otherwise, and builds a caption from getdayTime
     * plus a wake or sleep check-in phrase.
     */
    public void save() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View mView = LayoutInflater.from(context).inflate(R.layout.create_sleep_record, null);
                createSleepResult(mView, true);
                CircleImageView imageView = mView.findViewById(R.id.user_avatar_img);
                imageView.setBorderColor(Color.parseColor("#00000000"));
                imageView.setImageDrawable(resource);
                TextView sleepShareSignTv = mView.findViewById(R.id.sleep_share_sign_tv);
                sleepShareSignTv.setText(character[signRandom]);

                ImageView shareBgLl = mView.findViewById(R.id.share_bg_ll);
                if (isLocalImg) {
                    if (type == 2) {
                        shareBgLl.setImageResource(sleepShareImgs[picIndex]);
                    } else {
                        shareBgLl.setImageResource(wakeShareImgs[picIndex]);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                    layoutParams.height = picHeight;
                    shareBgLl.setLayoutParams(layoutParams);
                    String signTime = "";
                    // Here type 1 is the wake check-in; any other value, including 2, counts as
                    // sleep.
                    if (type == 1) {
                        // The current time is passed as whole seconds, which getdayTime multiplies
                        // back to milliseconds, so the sub-second part is dropped.
                        signTime = getdayTime("" + System.currentTimeMillis() / 1000) + "完成了起床打卡";
                        MorningWidgetResult morningWidgetResult=new MorningWidgetResult();
                        //起床
                        BusProvider.getBus().post(morningWidgetResult);
                    } else {
                        signTime = getdayTime("" + System.currentTimeMillis() / 1000) + "完成了入睡打卡";
                        NightWidgetResult nightWidgetResult=new NightWidgetResult();
                        //睡眠
                        BusProvider.getBus().post(nightWidgetResult);
                    }
                    // Always rendered with CreateImageUtils; the path, the "sleep" tag, the
                    // caption and the topic go to PublishActivity.
                    CreateImageUtils.layoutView(mView, 975, picHeight);
                    String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                    PublishActivity.show(context, path, "sleep", signTime, bbsTopicBean);
                    loadDialog.dismiss();
                    dismiss();
                } else {
                    // Same steps as the bundled branch, run once the cached background has loaded.
                    Glide.with(context)
                            .load(PicFiles.get(picIndex))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transitio) {
                                    shareBgLl.setImageDrawable(resource);
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                                    layoutParams.height = picHeight;
                                    shareBgLl.setLayoutParams(layoutParams);
                                    String signTime = "";
                                    if (type == 1) {
                                        signTime = getdayTime("" + System.currentTimeMillis() / 1000) + "完成了起床打卡";
                                        //起床
                                        BusProvider.getBus().post(new MorningWidgetResult());
                                    } else {
                                        signTime = getdayTime("" + System.currentTimeMillis() / 1000) + "完成了入睡打卡";
                                        //睡眠
                                        BusProvider.getBus().post(new NightWidgetResult());
                                    }
                                    CreateImageUtils.layoutView(mView, 975, picHeight);
                                    String path = CreateImageUtils.viewSaveToImage(mView, "sleep_" + System.currentTimeMillis());
                                    PublishActivity.show(context, path, "sleep", signTime, bbsTopicBean);
                                    loadDialog.dismiss();
                                    dismiss();
                                }
                            });
                }

            }
        };
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(simpleTarget);
    }

    /**
     * Formats a Unix time, given in seconds as a decimal string, into a "MM月dd日 HH:mm" label in
     * the default time zone. Long.valueOf throws NumberFormatException on empty or non-numeric
     * input; "90" becomes 90000 ms, a minute and a half after the epoch.
     */
    public static String getdayTime(String times) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        long time = Long.valueOf(times);
        return format.format(new Date(time * 1000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A fresh sign line is drawn on every show; it is kept in signRandom for the export paths
        // and written to sleepShareSignTv once that view exists.
        int index = new Random().nextInt(character.length);
        signRandom = index;
        if (sleepShareSignTv != null) {
            sleepShareSignTv.setText(character[index]);
        }
        // Dims the host activity to 30% opacity behind the popup; dismiss sets it back to 1.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores the activity window alpha lowered in showAtLocation before the popup closes;
        // every dismiss call in this class comes through here.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.dismiss();
    }
}
