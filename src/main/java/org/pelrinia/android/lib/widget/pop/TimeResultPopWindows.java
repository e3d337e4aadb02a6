/*
 * Shows a bottom popup that previews a finished study session from a TimeOverInfo and turns it
 * into an image for posting, in-app sharing, third-party sharing or the gallery. The constructor
 * first runs initImg to choose between cached background pictures listed in the local database and
 * three bundled drawables. It then picks a random index and builds the preview in initView;
 * isLocalImg, index and PicFiles, set at this stage, are read by every later background load. Each
 * share entry passes a storage permission request and then calls save or Share. These load the
 * account avatar, inflate a separate card, fill it with createTimeResult, apply the same
 * background, render it 1440 pixels wide to a file and pass the path on. While the popup is shown
 * the host activity's window is dimmed, and dismiss restores it.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import java.util.Random;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.DB.Picture;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.pelrinia.android.module.Timing.Adapter.TimeResultShareAdapter;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.push.Model.PushSleepsResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TimeResultPopWindows extends PopupWindow {
    private PushSleepWindows pushSleepWindows;
    /**
     * Created anew by each save or Share call; closed once the card image is produced or when the
     * avatar load fails.
     */
    private LoadDialog loadDialog;
    private onSubmitListener onSubmitListener;
    /**
     * Progress bars of the preview, bound in initView only when both today's and the week's minute
     * totals are present.
     */
    private LineProView studyDayTextSeekBar, studyWeekTextSeekBar;
    /**
     * Background image view of the preview, stretched in the runnable posted by initView to the
     * card's measured height.
     */
    private ImageView studyResultBgImg;
    /**
     * Measured height of createTimeResultLl, read after layout and copied onto studyResultBgImg.
     */
    private int picHeight;
    /**
     * Subtracted from the 1440-pixel height each time a card image is laid out before saving.
     */
    private int exam_show_height;

    public interface onSubmitListener {
        void onSubmit(int type);
    }

    public void setOnSubmitListener(onSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    /**
     * Host activity, used for inflation, Glide requests, permission requests, starting screens and
     * dimming its window; checked with isFinishing or isDestroyed before asynchronous work.
     */
    private Activity context;

    @BindView(R.id.share_close_lay)
    RelativeLayout shareCloseLay;
    @BindView(R.id.share_recyclerView)
    RecyclerView shareRecyclerView;
    /**
     * Root of the preview card. It is assigned in initView, so the constructor must call initView
     * before attaching the card's click listener.
     */
    LinearLayout createTimeResultLl;
    private BbsTopicBean bbsTopicBean;
    private TimeOverInfo timeOverInfo;
    private boolean isShowExam = false;//是否显示考研目标名称判断
    /**
     * Bundled fallback backgrounds. The random picks use nextInt(3), which stays in bounds only
     * while this array holds three entries.
     */
    private int[] imgs = {R.drawable.study_record_bg1, R.drawable.study_record_bg2, R.drawable.study_record_bg3};
    /**
     * Position into imgs when isLocalImg is true, otherwise into PicFiles. The preview and every
     * exported card read this same value, so the shared image matches the background on screen.
     */
    private int index;
    /**
     * True when backgrounds come from imgs rather than cached files; set by initImg.
     */
    private boolean isLocalImg = false;
    /**
     * Cached background files that are named in the database's study-result picture list and exist
     * on disk; filled by initImg in database order.
     */
    private List<File> PicFiles;
    private AccountManager accountManager;

    /**
     * Order matters here. context is stored before initImg, which passes it to DBUtils and reads
     * its cache directory. initImg runs before the index pick, which depends on isLocalImg and
     * PicFiles. initView runs before the click listener because it assigns createTimeResultLl.
     */
    public TimeResultPopWindows(final Activity context, final BbsTopicBean bbsTopicBean, TimeOverInfo timeOverInfo) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_time_result, null);
        // Binds the @BindView fields shareCloseLay and shareRecyclerView from the inflated popup
        // layout.
        ButterKnife.bind(this, view);
        setContentView(view);

        this.context = context;
        this.bbsTopicBean = bbsTopicBean;
        this.timeOverInfo = timeOverInfo;

        // Kept for the nickname lookups in initView and createTimeResult.
        accountManager = AccountManager.getInstance(context);

        PicFiles = new ArrayList<>();
        initImg();
        // Picks the first background: 0 to 2 for the bundled drawables, or 0 to size minus one
        // over the cached files. With three cached files, for example, nextInt(3) yields 0, 1 or
        // 2.
        if (isLocalImg) {
            Random random = new Random();
            index = random.nextInt(3);
        } else {
            Random random = new Random();
            index = random.nextInt(PicFiles.size());
        }

        initView(view);

        // Each tap on the card draws a new random index, which may equal the current one, and
        // repaints the preview background. Later exports use the new index as well.
        createTimeResultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocalImg) {
                    Random random = new Random();
                    index = random.nextInt(3);
                } else {
                    Random random = new Random();
                    index = random.nextInt(PicFiles.size());
                }

                if (isLocalImg) {
                    createTimeResultLl.setBackgroundResource(imgs[index]);
                } else {
                    if (!context.isDestroyed()) {
                        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this
                        // load, so the file is decoded again on every tap.
                        Glide.with(context).load(PicFiles.get(index)).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                createTimeResultLl.setBackground(resource);
                            }
                        });
                    }
                }
            }
        });

        // Share entries in display order. save handles entry 0, and Share maps 1 to 6 onto
        // friends, study group, WeChat, QQ, WeChat Moments and saving to the gallery, matching
        // entries 1 to 6 here.
        List<PushSleepsResult> list = new ArrayList<>();
        list.add(new PushSleepsResult(R.drawable.share_push_icon, "打卡"));
        list.add(new PushSleepsResult(R.drawable.share_friends_icon, "好友"));
        list.add(new PushSleepsResult(R.drawable.share_crowd_icon, "学习群"));
        list.add(new PushSleepsResult(R.drawable.share_wx_icon, "微信"));
        list.add(new PushSleepsResult(R.drawable.share_qq_icon, "QQ"));
        list.add(new PushSleepsResult(R.drawable.share_circel_icon, "朋友圈"));
        list.add(new PushSleepsResult(R.drawable.share_save_icon, "保存图片"));

        // The close area goes through the overridden dismiss, so the dimmed activity window is
        // brightened again.
        shareCloseLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TimeResultShareAdapter adapter = new TimeResultShareAdapter(context, list);
        adapter.setColor(Color.parseColor("#FF1F1F1F"));
        shareRecyclerView.setAdapter(adapter);
        // A horizontal manager lays the seven entries out as a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        adapter.setShareListener(new TimeResultShareAdapter.shareListener() {
            @Override
            public void share(View view, int shareType) {
                // Taps are ignored once the activity is finishing, before any permission request
                // or rendering starts.
                if (context.isFinishing()) {
                    return;
                }

                // Type 0 renders the card and opens the publish screen via save. Every other type
                // goes through CheckPermission, which adds an API-level check before calling
                // Share.
                if (shareType == 0) {
                    XXPermissions.with(context)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Proceeds only when every requested permission was granted; a
                                    // partial grant does nothing.
                                    if (all) {
                                        save();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        //如果权限被永久拒绝就去提示用户开启
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                } else {
                    CheckPermission(shareType);
                }
            }
        });

        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // With a background set and focusable on, a tap outside or the back key closes the popup.
        // That path also runs the overridden dismiss and restores the window's opacity.
        this.setBackgroundDrawable(new ColorDrawable(0));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Falls back to the bundled drawables in any of these cases: the external cache is
     * unavailable, the pic folder is missing or empty, the database lists no pictures, or none of
     * the listed names exist on disk. Otherwise it fills PicFiles and clears isLocalImg. If the
     * cache path string is empty, nothing is changed and isLocalImg keeps its current value.
     */
    public void initImg() {
        if (BaseApp.getContext().getExternalCacheDir() == null) {
            isLocalImg = true;
            return;
        }
        if (!TextUtils.isEmpty(BaseApp.getContext().getExternalCacheDir().getAbsolutePath())) {
            File file = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
            // listFiles returns null when the directory does not exist or cannot be read, and that
            // case is handled like having no pictures.
            File[] files = file.listFiles();
            if (files != null) {
                List<Picture> pictureList = DBUtils.getInstance(context).getStudyResultPic();
                if (pictureList != null && pictureList.size() > 0) {
                    // The directory listing serves only as a non-empty check; PicFiles is built
                    // from the database names, not from this listing.
                    if (files.length > 0) {
                        isLocalImg = false;
                        for (int i = 0; i < pictureList.size(); i++) {
                            // Each database entry is resolved by name under the same pic folder
                            // and kept only if the file exists, so rows without a file on disk are
                            // skipped.
                            File picFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", pictureList.get(i).getName());
                            if (picFile.exists()) {
                                PicFiles.add(picFile);
                            }
                        }

                        // isLocalImg was cleared before the loop; this sets it back when no listed
                        // file was found.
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
    }

    /**
     * Builds a card image and opens the publish screen with it. The avatar load runs first. Only
     * when it succeeds is a fresh create_time_result card inflated, filled and given its
     * background. The dialog shown here is therefore closed either in the ready path or in
     * onLoadFailed.
     */
    public void save() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();

        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A new card view is inflated for each export, separate from the preview, so the
                // offscreen layout at a fixed size leaves the popup's own views alone.
                View resultCard = LayoutInflater.from(context).inflate(R.layout.create_time_result, null);

                // Besides filling the card, createTimeResult returns the duration text used in the
                // post content below, for example 12分钟34秒 for 754 seconds.
                String str = createTimeResult(resultCard);

                CircleImageView circleImageView = resultCard.findViewById(R.id.user_avatar_img);
                // A fully transparent border color, so only the avatar itself appears on the
                // exported image.
                circleImageView.setBorderColor(Color.parseColor("#00000000"));
                circleImageView.setImageDrawable(resource);
                ImageView bgImg = resultCard.findViewById(R.id.study_result_bg_img);

                // A bundled background is set synchronously, so the card can be rendered right
                // away. A cached file needs one more Glide load, and rendering waits for it.
                if (isLocalImg) {
                    bgImg.setImageResource(imgs[index]);

                    // The card is laid out offscreen at 1440 pixels wide and 1440 minus
                    // exam_show_height high, then saved. The file name carries the current time in
                    // milliseconds, so each save gets a new name.
                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study" + System.currentTimeMillis());
                    // The post text joins the formatted end time, the session name and the
                    // duration. An end time shown as MM月dd日 14:20, the name 数学 and 4000 seconds
                    // give MM月dd日 14:20完成了数学学习01小时06分钟40秒.
                    String content = getDayTime("" + timeOverInfo.getEnd_time()) + "完成了" + timeOverInfo.getTime_name() + "学习" + str;
                    PublishActivity.show(context, path, "study", content, bbsTopicBean);
                    loadDialog.dismiss();
                } else {
                    // The background load runs only while the activity is alive. The card is
                    // rendered inside its callback so the saved image already holds the
                    // background.
                    if (!context.isDestroyed()) {
                        Glide.with(context).load(PicFiles.get(index)).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bgImg.setImageDrawable(resource);

                                CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                String path = CreateImageUtils.viewSaveToImage(resultCard, "study" + System.currentTimeMillis());
                                String content = getDayTime("" + timeOverInfo.getEnd_time()) + "完成了" + timeOverInfo.getTime_name() + "学习" + str;
                                PublishActivity.show(context, path, "study", content, bbsTopicBean);
                                loadDialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // When the avatar cannot be loaded, the progress dialog closes and no card is
                // built.
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        // Starts the chain with the signed-in account's avatar, bypassing Glide's memory cache.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar()).skipMemoryCache(true).into(simpleTarget);
    }

    /**
     * Fills a freshly inflated export card and returns the session duration text. It mirrors
     * initView with these differences: it always shows the device's current date instead of
     * TimeOverInfo's day, uses raw pixel margins rather than dimension resources, and leaves the
     * avatar to the caller. It also fills the week total only when today's total is present.
     */
    private String createTimeResult(View view) {
        TextView userNameTv = view.findViewById(R.id.user_name_tv);
        userNameTv.setText(accountManager.getAccount().getNickname());

        TextView dayTv = view.findViewById(R.id.study_day_tv);
        // The day shown is the device's current date in yyyy/MM/dd form, not a value taken from
        // TimeOverInfo.
        String day = new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
        dayTv.setText("今日学习 " + day);
        String d = getDayTime("" + timeOverInfo.getStart_time());
        TextView start_study_time_tv = view.findViewById(R.id.start_study_time_tv);
        // getDayTime yields MM月dd日 HH:mm. Splitting on 日 keeps the leading space and the time, so
        // a start formatted as MM月dd日 09:30 shows as " 09:30开始学习".
        start_study_time_tv.setText(d.split("日")[1] + "开始学习");
        TextView study_week_tv = view.findViewById(R.id.study_week_tv);
        study_week_tv.setText("本周学习 " + timeOverInfo.getWeek());

        TextView target_name_tv;

        LinearLayout examLinearLayout = view.findViewById(R.id.exam_ll);
        target_name_tv = view.findViewById(R.id.target_name_tv);
        target_name_tv.setText(timeOverInfo.getTime_name());
        TextView exam_name_tv = view.findViewById(R.id.exam_name_tv);

        LinearLayout today_study_ll = view.findViewById(R.id.today_study_ll);
        LinearLayout this_study_time_ll = view.findViewById(R.id.this_study_time_ll);
        LinearLayout time_name_ll = view.findViewById(R.id.time_name_ll);
        LinearLayout study_week_ll = view.findViewById(R.id.study_week_ll);
        ImageView share_logo_img = view.findViewById(R.id.share_logo_img);

        LinearLayout.LayoutParams today_study_ll_params = (LinearLayout.LayoutParams) today_study_ll.getLayoutParams();
        LinearLayout.LayoutParams this_study_time_ll_params = (LinearLayout.LayoutParams) this_study_time_ll.getLayoutParams();
        LinearLayout.LayoutParams time_name_ll_params = (LinearLayout.LayoutParams) time_name_ll.getLayoutParams();
        LinearLayout.LayoutParams study_week_ll_params = (LinearLayout.LayoutParams) study_week_ll.getLayoutParams();
        LinearLayout.LayoutParams share_logo_img_params = (LinearLayout.LayoutParams) share_logo_img.getLayoutParams();

        // An exam name adds the exam row, so the vertical gaps shrink to 48, 48, 40, 60 and 60
        // pixels instead of 78, 78, 60, 80 and 80.
        if (!TextUtils.isEmpty(timeOverInfo.getExam_name())) {
            today_study_ll_params.topMargin = 48;
            this_study_time_ll_params.topMargin = 48;
            time_name_ll_params.topMargin = 40;
            study_week_ll_params.topMargin = 60;
            share_logo_img_params.topMargin = 60;

            examLinearLayout.setVisibility(View.VISIBLE);
            exam_name_tv.setText(timeOverInfo.getExam_name());
        } else {
            today_study_ll_params.topMargin = 78;
            this_study_time_ll_params.topMargin = 78;
            time_name_ll_params.topMargin = 60;
            study_week_ll_params.topMargin = 80;
            share_logo_img_params.topMargin = 80;

            examLinearLayout.setVisibility(View.GONE);
        }
        // The margins were edited on the existing params objects; setLayoutParams is called again
        // so the new values take effect.
        today_study_ll.setLayoutParams(today_study_ll_params);
        this_study_time_ll.setLayoutParams(this_study_time_ll_params);
        time_name_ll.setLayoutParams(time_name_ll_params);
        study_week_ll.setLayoutParams(study_week_ll_params);
        share_logo_img.setLayoutParams(share_logo_img_params);

        LinearLayout linearLayout = view.findViewById(R.id.create_time_result_ll);

        if (isLocalImg) {
            linearLayout.setBackgroundResource(imgs[index]);
        } else {
            if (!context.isDestroyed()) {
                Glide.with(context).load(PicFiles.get(index)).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        linearLayout.setBackground(resource);
                    }
                });
            }
        }

        // Bars are filled only when both totals are present, and Double.parseDouble throws on text
        // that is not a number. Today 700 gives div(700, 1400) = 50 and week 4900 gives div(4900,
        // 9800) = 50. The cast drops any fraction, and totals above the divisor give values over
        // 100.
        if (!TextUtils.isEmpty(timeOverInfo.getToday_minute()) && !TextUtils.isEmpty(timeOverInfo.getWeek_minute())) {
            int day_seek = (int) div(Double.parseDouble(timeOverInfo.getToday_minute()), 1400);
            int week_seek = (int) div(Double.parseDouble(timeOverInfo.getWeek_minute()), 9800);

            // Looked up on the export card; unlike in initView, these bars are not stored in the
            // fields.
            LineProView daySeekBar = view.findViewById(R.id.study_day_textSeekBar);
            LineProView weekSeekBar = view.findViewById(R.id.study_week_textSeekBar);

            daySeekBar.setProgress(day_seek);
            weekSeekBar.setProgress(week_seek);
        }

        // allS is treated as seconds. allHH holds hours, allMM minutes and allSS seconds. For
        // example, 3725 gives "01", "02", "05"; 100 hours or more prints three digits.
        long allS = timeOverInfo.getBaseTime();
        String allHH = new DecimalFormat("00").format(allS / 3600);
        String allMM = new DecimalFormat("00").format(allS % 3600 / 60);
        String allSS = new DecimalFormat("00").format(allS % 60);

        String str = "";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        TextView hourTv = view.findViewById(R.id.result_time_hour);
        TextView hourTvUnit = view.findViewById(R.id.result_time_hour_unit);
        TextView minuteTv = view.findViewById(R.id.result_time_minute);

        // Under an hour the hour number and its unit are hidden, and str follows the same split.
        // For example, 754 seconds gives 12分钟34秒, while 4000 seconds gives 01小时06分钟40秒.
        if (allS >= 3600) {
            hourTv.setVisibility(View.VISIBLE);
            hourTv.setText(allHH);
            hourTvUnit.setVisibility(View.VISIBLE);
            minuteTv.setText(allMM);

            str = allHH + "小时" + allMM + "分钟" + allSS + "秒";
        } else {
            hourTv.setVisibility(View.GONE);
            hourTvUnit.setVisibility(View.GONE);
            minuteTv.setText(allMM);

            str = allMM + "分钟" + allSS + "秒";
        }

        // Today's total arrives in minutes. intValue drops the fraction before the value becomes
        // seconds, so "95.5" becomes 5700 seconds and shows as 01h 35m, while "45" shows as 45m.
        if (!TextUtils.isEmpty(timeOverInfo.getToday_minute())) {
            int day_time = new Double(timeOverInfo.getToday_minute()).intValue() * 60;

            String hh = new DecimalFormat("00").format(day_time / 3600);
            String mm = new DecimalFormat("00").format(day_time % 3600 / 60);
            String ss = new DecimalFormat("00").format(day_time % 60);

            TextView study_day_time_tv = view.findViewById(R.id.study_day_time_tv);

            if (day_time >= 3600) {
                study_day_time_tv.setText(hh + "h " + mm + "m");
            } else {
                study_day_time_tv.setText(mm + "m");
            }

            // Here the week total is nested inside the today check, so it stays unset when today's
            // total is empty.
            if (!TextUtils.isEmpty(timeOverInfo.getWeek_minute())) {
                int week_time = new Double(timeOverInfo.getWeek_minute()).intValue() * 60;

                String week_hh = new DecimalFormat("00").format(week_time / 3600);
                String week_mm = new DecimalFormat("00").format(week_time % 3600 / 60);
                String week_ss = new DecimalFormat("00").format(week_time % 60);

                TextView study_week_time_tv = view.findViewById(R.id.study_week_time_tv);

                if (week_time >= 3600) {
                    study_week_time_tv.setText(week_hh + "h " + week_mm + "m");
                } else {
                    study_week_time_tv.setText(week_mm + "m");
                }
            }
        }

        ImageView bgImg = view.findViewById(R.id.study_result_bg_img);
        return str;
    }

    /**
     * Divides through BigDecimal values built from each double's decimal string, rounding half up
     * at 100 decimal places, and returns the quotient times 100 as a percentage. For example,
     * div(350, 1400) is 0.25 × 100 = 25.0. A zero divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 100, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
    }

    /**
     * Fills the in-popup preview from TimeOverInfo and the account nickname, sets the first
     * background and the bar progress, and returns the duration text. Unlike the export card, it
     * prefers TimeOverInfo's day string, takes the avatar from TimeOverInfo and sizes the margins
     * from dimension resources.
     */
    private String initView(View view) {
        TextView userNameTv = view.findViewById(R.id.user_name_tv);
        String nickname = accountManager.getAccount().getNickname();

        // An empty nickname leaves the layout's default text in place.
        if (!TextUtils.isEmpty(nickname)) {
            userNameTv.setText(nickname);
        }

        TextView dayTv = view.findViewById(R.id.study_day_tv);
        String day = new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
        if (!TextUtils.isEmpty(timeOverInfo.getDay())) {
            dayTv.setText("今日学习 " + timeOverInfo.getDay());
        } else {
            dayTv.setText("今日学习 " + day);
        }

        String d = getDayTime("" + timeOverInfo.getStart_time());
        TextView start_study_time_tv = view.findViewById(R.id.start_study_time_tv);
        start_study_time_tv.setText(d.split("日")[1] + "开始学习");
        TextView study_week_tv = view.findViewById(R.id.study_week_tv);
        study_week_tv.setText("本周学习 " + timeOverInfo.getWeek());

        TextView target_name_tv;

        LinearLayout examLinearLayout = view.findViewById(R.id.exam_ll);
        target_name_tv = view.findViewById(R.id.target_name_tv);
        target_name_tv.setText(timeOverInfo.getTime_name());
        TextView exam_name_tv = view.findViewById(R.id.exam_name_tv);

        LinearLayout this_study_time_ll = view.findViewById(R.id.this_study_time_ll);
        LinearLayout today_study_ll = view.findViewById(R.id.today_study_ll);
        LinearLayout.LayoutParams today_study_ll_params = (LinearLayout.LayoutParams) today_study_ll.getLayoutParams();
        LinearLayout.LayoutParams this_study_time_ll_params = (LinearLayout.LayoutParams) this_study_time_ll.getLayoutParams();

        // Dimension resources are converted to pixels for the current screen; the smaller gaps
        // again make room for the exam row.
        if (!TextUtils.isEmpty(timeOverInfo.getExam_name())) {
            today_study_ll_params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_13);
            this_study_time_ll_params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_8);
            isShowExam = true;
            examLinearLayout.setVisibility(View.VISIBLE);
            exam_name_tv.setText(timeOverInfo.getExam_name());
        } else {
            today_study_ll_params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_23);
            this_study_time_ll_params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_23);
            isShowExam = false;
            examLinearLayout.setVisibility(View.GONE);
        }
        today_study_ll.setLayoutParams(today_study_ll_params);
        this_study_time_ll.setLayoutParams(this_study_time_ll_params);

        createTimeResultLl = view.findViewById(R.id.create_time_result_ll);
        if (isLocalImg) {
            createTimeResultLl.setBackgroundResource(imgs[index]);
        } else {
            if (!context.isDestroyed()) {
                // Unlike the other background loads, this one keeps Glide's memory cache enabled.
                Glide.with(context).load(PicFiles.get(index)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        createTimeResultLl.setBackground(resource);
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(timeOverInfo.getToday_minute()) && !TextUtils.isEmpty(timeOverInfo.getWeek_minute())) {
            int day_seek = (int) div(Double.parseDouble(timeOverInfo.getToday_minute()), 1400);
            int week_seek = (int) div(Double.parseDouble(timeOverInfo.getWeek_minute()), 9800);

            studyDayTextSeekBar = view.findViewById(R.id.study_day_textSeekBar);
            studyWeekTextSeekBar = view.findViewById(R.id.study_week_textSeekBar);

            studyDayTextSeekBar.setProgress(day_seek);
            studyWeekTextSeekBar.setProgress(week_seek);
        }

        ImageView circleImageView = view.findViewById(R.id.user_avatar_img);
        // The preview avatar comes from TimeOverInfo, while exported cards use the signed-in
        // account's avatar.
        ImageLoader.getSingleton().displayCircleImage(circleImageView.getContext(), timeOverInfo.getAvatar(), circleImageView);

        long allS = timeOverInfo.getBaseTime();
        String allHH = new DecimalFormat("00").format(allS / 3600);
        String allMM = new DecimalFormat("00").format(allS % 3600 / 60);
        String allSS = new DecimalFormat("00").format(allS % 60);

        String str = "";

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView hourTv = view.findViewById(R.id.result_time_hour);
        TextView hourTvUnit = view.findViewById(R.id.result_time_hour_unit);
        TextView minuteTv = view.findViewById(R.id.result_time_minute);

        params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8);

        if (allS >= 3600) {
            hourTv.setVisibility(View.VISIBLE);
            hourTv.setText(allHH);
            hourTvUnit.setVisibility(View.VISIBLE);
            minuteTv.setText(allMM);

            str = allHH + "小时" + allMM + "分钟" + allSS + "秒";
        } else {
            hourTv.setVisibility(View.GONE);
            hourTvUnit.setVisibility(View.GONE);
            minuteTv.setText(allMM);

            str = allMM + "分钟" + allSS + "秒";
        }

        // Today's and the week's totals are filled independently here, each converted from whole
        // minutes as in createTimeResult.
        if (!TextUtils.isEmpty(timeOverInfo.getToday_minute())) {
            int day_time = new Double(timeOverInfo.getToday_minute()).intValue() * 60;

            String hh = new DecimalFormat("00").format(day_time / 3600);
            String mm = new DecimalFormat("00").format(day_time % 3600 / 60);
            String ss = new DecimalFormat("00").format(day_time % 60);

            TextView study_day_time_tv = view.findViewById(R.id.study_day_time_tv);

            if (day_time >= 3600){
                study_day_time_tv.setText(hh + "h " + mm + "m");
            }else{
                study_day_time_tv.setText(mm + "m");
            }
        }

        if (!TextUtils.isEmpty(timeOverInfo.getWeek_minute())) {
            int week_time = new Double(timeOverInfo.getWeek_minute()).intValue() * 60;

            String hh = new DecimalFormat("00").format(week_time / 3600);
            String mm = new DecimalFormat("00").format(week_time % 3600 / 60);
            String ss = new DecimalFormat("00").format(week_time % 60);

            TextView study_week_time_tv = view.findViewById(R.id.study_week_time_tv);

            if (week_time >= 3600){
                study_week_time_tv.setText(hh + "h " + mm + "m");
            }else{
                study_week_time_tv.setText(mm + "m");
            }
        }

        studyResultBgImg = view.findViewById(R.id.study_result_bg_img);
        // Posted so the card height is read after this setup code has run and the card has been
        // laid out. The background image view is then stretched to that height and given the same
        // background as the card.
        createTimeResultLl.post(new Runnable() {
            @Override
            public void run() {
                picHeight = createTimeResultLl.getHeight();

                if (isLocalImg) {
                    studyResultBgImg.setImageResource(imgs[index]);
                } else {
                    if (!context.isDestroyed()) {
                        Glide.with(context).load(PicFiles.get(index)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                studyResultBgImg.setImageDrawable(resource);
                            }
                        });
                    }
                }

                // The cast expects studyResultBgImg to sit directly inside a FrameLayout in the
                // popup layout.
                FrameLayout.LayoutParams bgImgParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                bgImgParams.height = picHeight;
                studyResultBgImg.setLayoutParams(bgImgParams);
            }
        });

        return str;
    }

    /**
     * On API 23 and later it requests storage permission and runs Share(position) only when all of
     * it is granted; a permanent denial opens the system permission page instead. Below API 23 it
     * shares at once.
     */
    public void CheckPermission(final int position) {
        if (context.isFinishing()) {
            return;
        }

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
            Share(position);
        }
    }

    /**
     * Parses time as whole seconds since the epoch, multiplies by 1000 for Date and formats the
     * result in the device time zone as MM月dd日 HH:mm. Long.valueOf throws NumberFormatException
     * for any text that is not an integer.
     */
    public static String getDayTime(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日 HH:mm");
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc * 1000L));
        return times;
    }

    /**
     * Same pipeline as save, but the finished card goes to the channel chosen by position. 1 opens
     * ShareFriendsActivity with type 2 and the path, and 2 wraps the path in a ShareCrowdModel
     * with message type 2. 3 to 5 send it through the share SDK to WeChat, QQ and WeChat Moments,
     * and 6 saves it for the gallery. Any other position only closes the dialog.
     */
    public void Share(int position) {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();

        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View resultCard = LayoutInflater.from(context).inflate(R.layout.create_time_result, null);

                String str = createTimeResult(resultCard);

                CircleImageView circleImageView = resultCard.findViewById(R.id.user_avatar_img);
                circleImageView.setBorderColor(Color.parseColor("#00000000"));
                circleImageView.setImageDrawable(resource);
                ImageView bgImg = resultCard.findViewById(R.id.study_result_bg_img);

                if (isLocalImg) {
                    bgImg.setImageResource(imgs[index]);

                    // Each branch lays out and saves the card itself, so only the chosen channel
                    // writes a file.
                    if (position == 1) {
                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                        ShareFriendsActivity.show(context, 2, path);
                    } else if (position == 2) {
                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());

                        ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
                        shareCrowdModel.setMsg_type(2);
                        shareCrowdModel.setImagePath(path);

                        ShareCrowdActivity.show(context, shareCrowdModel);
                    } else if (position == 3) {
                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());

                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        // The same saved file serves as both the shared image and its thumbnail.
                        UMImage image = new UMImage(context, new File(path));
                        UMImage thumb = new UMImage(context, new File(path));//缩略图
                        image.setThumb(thumb);

                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                    } else if (position == 4) {
                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                        UMImage image = new UMImage(context, new File(path));
                        UMImage thumb = new UMImage(context, new File(path));//缩略图
                        image.setThumb(thumb);

                        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                    } else if (position == 5) {
                        CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                        UMImage image = new UMImage(context, new File(path));
                        UMImage thumb = new UMImage(context, new File(path));//缩略图
                        image.setThumb(thumb);

                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                    } else if (position == 6) {
                        // The gallery save uses CreateImageSaveUtils instead of CreateImageUtils.
                        // The media-scanner broadcast asks the system to index the new file so it
                        // shows up in the photo album.
                        CreateImageSaveUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                        String path = CreateImageSaveUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                    }
                    // The dialog closes as soon as the target screen or share flow has been
                    // started; share outcomes are not awaited.
                    loadDialog.dismiss();
                } else {
                    if (!context.isDestroyed()) {
                        // The cached-file branch repeats the channel handling once the background
                        // has loaded, so the exported image includes it.
                        Glide.with(context).load(PicFiles.get(index)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bgImg.setImageDrawable(resource);

                                if (position == 1) {
                                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                                    ShareFriendsActivity.show(context, 2, path);
                                } else if (position == 2) {
                                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());

                                    ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
                                    shareCrowdModel.setMsg_type(2);
                                    shareCrowdModel.setImagePath(path);

                                    ShareCrowdActivity.show(context, shareCrowdModel);
                                } else if (position == 3) {
                                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                                    UMImage image = new UMImage(context, new File(path));
                                    UMImage thumb = new UMImage(context, new File(path));//缩略图
                                    image.setThumb(thumb);

                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 4) {
                                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                                    UMImage image = new UMImage(context, new File(path));
                                    UMImage thumb = new UMImage(context, new File(path));//缩略图
                                    image.setThumb(thumb);

                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 5) {
                                    CreateImageUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                                    UMImage image = new UMImage(context, new File(path));
                                    UMImage thumb = new UMImage(context, new File(path));//缩略图
                                    image.setThumb(thumb);

                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (position == 6) {
                                    CreateImageSaveUtils.layoutView(resultCard, 1440, 1440 - exam_show_height);
                                    String path = CreateImageSaveUtils.viewSaveToImage(resultCard, "study_" + System.currentTimeMillis());
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                    ToastView.toast(context, "保存成功，请在手机相册查看");
                                }
                                loadDialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // An avatar load failure closes the dialog without producing an image.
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
     * Share SDK callbacks with empty bodies, so start, success, error and cancel events cause no
     * action here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Dims the host activity's window to 30% opacity before showing the popup. dismiss sets it
     * back to fully opaque, so closing through dismiss is what restores the screen.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 设置背景颜色变暗

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Restores full window opacity before the popup closes; the close button, outside taps and the
     * back key all reach this override.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
