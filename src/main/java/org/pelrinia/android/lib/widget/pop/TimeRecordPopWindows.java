/*
 * Builds a full-screen popup that shows a study-time summary card and a row of share targets, and
 * renders that card into an image for sharing or publishing. The card holds the user, today's and
 * total focus time, and a pie, bar or line chart of the records. The constructor binds views and
 * copies the input lists, then createTimeResult fills the visible card after initView has filled a
 * second measuring copy, and initShare builds the share row. Posted layout callbacks measure the
 * card, decide between the normal and the long background set, and then call initImg and initBg to
 * pick a random background. Share and save wait for the account avatar, then inflate a separate
 * layout and refill it from the same fields (timeRecordInfo, the lists, tabPosition, isLocalImg,
 * isLongImg, bgIndex, shareHeght) before saving it as an image. The host gets tab, date-unit and
 * step events through onSubmitListener and pushes new data back with setData, setDayTime and
 * setTotalStudyTime.
 */
package org.pelrinia.android.lib.widget.pop;

import android.Manifest;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeResultShareAdapter;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.push.Model.PushSleepsResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * PopupWindow subclass whose showAtLocation and dismiss also dim and restore the host activity's
 * window, so every show must be paired with a dismiss through this class.
 */
public class TimeRecordPopWindows extends PopupWindow {
    /**
     * Measuring copy of the card. initView makes it visible, fills it, and hides it again from a
     * posted runnable once its content height has been read.
     */
    @BindView(R.id.card_view1)
    CardView cardView1;

    /**
     * The context must be an Activity, because window dimming, permission requests, share actions
     * and the launched activities all use it. tabPosition picks the chart tab (0 pie, 1 bar, 2
     * line, going by which chart each branch shows) and changes later through tab clicks. A
     * non-empty sign replaces the signature text on every copy of the card. umShareListener
     * receives the results of the share-platform calls made in Share.
     */
    public TimeRecordPopWindows(Activity context, BbsTopicBean bbsTopicBean, TimeRecordInfo timeRecordInfo, String content, List<StudyRecordDateInfo> studyRecordDateList, List<StudyResultInfo> studyResultList, UMShareListener umShareListener, int tabPosition, String sign) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are not applied; the
        // MATCH_PARENT width and height set below size the window instead.
        mMenuView = inflater.inflate(R.layout.pop_time_record, null);
        // Binding has to come before createTimeResult and initShare, because those read the bound
        // fields cardView1, cardView, studyRecordLay, studyRecordShareDate and shareRecyclerView.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);

        this.context = context;
        this.bbsTopicBean = bbsTopicBean;
        this.timeRecordInfo = timeRecordInfo;
        this.content = content;
        this.umShareListener = umShareListener;
        this.tabPosition = tabPosition;
        this.sign = sign;
        // Starts empty; initImg later fills it with the cached background files that exist on
        // disk.
        PicFiles = new ArrayList<>();

        // Three chart-type tab items, and only the one whose index equals tabPosition starts
        // selected. A tabPosition outside 0 to 2 leaves none selected, while the layout code still
        // treats it like 0 and shows the pie chart.
        pieHorLineList = new ArrayList<>();
        pieHorLineList.add(new StudyRecordDateInfo("扇形图", tabPosition == 0));
        pieHorLineList.add(new StudyRecordDateInfo("条形图", tabPosition == 1));
        pieHorLineList.add(new StudyRecordDateInfo("线形图", tabPosition == 2));

        // The caller's items go into lists this popup owns, so setData can clear and refill
        // studyResultInfoList in place without touching the caller's list. A null or empty
        // argument leaves an empty list rather than null.
        studyRecordDateInfoList = new ArrayList<>();
        if (studyRecordDateList != null && studyRecordDateList.size() > 0) {
            studyRecordDateInfoList.addAll(studyRecordDateList);
        }

        studyResultInfoList = new ArrayList<>();
        if (studyResultList != null && studyResultList.size() > 0) {
            studyResultInfoList.addAll(studyResultList);
        }

        // createTimeResult fills both card copies and queues the measurements that later choose
        // and load the background; initShare then fills the share row.
        createTimeResult(mMenuView);
        initShare();
        // Tapping the card draws a new random background, reusing the cached-file or bundled
        // decision that initImg already made.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBg();
            }
        });
        // 全屏显示
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 弹出窗体可获取焦点
        this.setFocusable(true);
        // 弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fills the measuring copy (view ids ending in 1) with the same header, time and chart data as
     * the visible card, then queues a measurement of its content. That measurement sets picHeight
     * and isLongImg, which decide whether the long background set is used. It runs from the
     * constructor through createTimeResult and again from every setData call.
     */
    private void initView(View mMenuView) {
        cardView1.setVisibility(View.VISIBLE);
        TextView create_time = (TextView) mMenuView.findViewById(R.id.create_time1);
        // Shows the current date in year.month.day form, using the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        create_time.setText(sdf.format(System.currentTimeMillis()));

        TextView share_sign_tv = (TextView) mMenuView.findViewById(R.id.share_sign_tv1);
        if (!TextUtils.isEmpty(sign)) {
            share_sign_tv.setText(sign);
        }

        TextView study_total_time_tv = (TextView) mMenuView.findViewById(R.id.study_total_time_tv1);

        TextView study_total_num_tv = (TextView) mMenuView.findViewById(R.id.study_total_num_tv1);
        // Appending "" turns the count into text; passing a bare int to setText would be taken as
        // a string resource id.
        study_total_num_tv.setText(timeRecordInfo.getStudy_total_num() + "");
        // Pattern "0.0" keeps exactly one decimal place, e.g. 12.34 is shown as 12.3 and 5 as 5.0.
        DecimalFormat decimalFormat4 = new DecimalFormat("0.0");
        study_total_time_tv.setText(decimalFormat4.format(timeRecordInfo.getStudy_total_time()));

        TextView user_name_tv = (TextView) mMenuView.findViewById(R.id.user_name_tv1);
        user_name_tv.setText(timeRecordInfo.getNickname());
        ImageView user_avatar_img = (ImageView) mMenuView.findViewById(R.id.user_avatar_img1);
        ImageLoader.getSingleton().displayCircleImage(user_avatar_img.getContext(), timeRecordInfo.getAvatar(), user_avatar_img);

        TextView today_study_num = (TextView) mMenuView.findViewById(R.id.today_study_num1);
        TextView today_hour_time_tv = (TextView) mMenuView.findViewById(R.id.today_hour_time1);
        TextView today_hour_time_unit = (TextView) mMenuView.findViewById(R.id.today_hour_time_unit1);
        TextView today_minute_time_tv = (TextView) mMenuView.findViewById(R.id.today_minute_time1);
        TextView today_minute_time_unit = (TextView) mMenuView.findViewById(R.id.today_minute_time_unit1);
        today_study_num.setText(timeRecordInfo.getToday_study_num());
        DecimalFormat decimalFormat5 = new DecimalFormat("0");
        //小时
        String today_hour = decimalFormat5.format(timeRecordInfo.getToday_study_time() * 60 / 3600);
        //分钟
        String today_minute = decimalFormat5.format(timeRecordInfo.getToday_study_time() * 60 % 3600 / 60);
        // Four display cases. A value of zero or less shows only "0" minutes; a value below 60
        // shows only minutes; from 60 up to 999 hours it shows hours, plus minutes when the
        // remainder is not "0". Above 999 hours it shows only hours, and above 9999 hours those
        // hours become a ten-thousands figure with a W suffix. The same branching is repeated for
        // every time field in this class and in getTimeStr.
        if (timeRecordInfo.getToday_study_time() > 0) {
            if (timeRecordInfo.getToday_study_time() * 60 >=3600) {

                // parseInt works on the formatted hours because the "0" pattern produces plain
                // digits with no grouping separators.
                int hour = Integer.parseInt(today_hour);
                if (hour > 999){
                    today_hour_time_tv.setVisibility(View.VISIBLE);
                    today_hour_time_unit.setVisibility(View.VISIBLE);
                    today_minute_time_tv.setVisibility(View.GONE);
                    today_minute_time_unit.setVisibility(View.GONE);
                    if (hour > 9999){
                        // div truncates to one decimal place, e.g. 12345 hours becomes "1.2" and
                        // the label reads "1.2W".
                        today_hour_time_tv.setText(div(hour,10000)+"W");
                    }else {
                        today_hour_time_tv.setText(today_hour);
                    }
                }else {
                    // Hides the minute pair when the remainder formats as "0", so an even two
                    // hours shows only the hour pair.
                    if (today_minute.equals("0")){
                        today_hour_time_tv.setVisibility(View.VISIBLE);
                        today_hour_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setVisibility(View.GONE);
                        today_minute_time_unit.setVisibility(View.GONE);
                        today_hour_time_tv.setText(today_hour);
                    }else {
                        today_hour_time_tv.setVisibility(View.VISIBLE);
                        today_hour_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setVisibility(View.VISIBLE);
                        today_minute_time_unit.setVisibility(View.VISIBLE);
                        today_hour_time_tv.setText(today_hour);
                        today_minute_time_tv.setText(today_minute);
                    }
                }
            }else {
                today_hour_time_tv.setVisibility(View.GONE);
                today_hour_time_unit.setVisibility(View.GONE);
                today_minute_time_tv.setVisibility(View.VISIBLE);
                today_minute_time_unit.setVisibility(View.VISIBLE);
                today_minute_time_tv.setText(today_minute);
            }
        } else {
            today_hour_time_tv.setVisibility(View.GONE);
            today_hour_time_unit.setVisibility(View.GONE);
            today_minute_time_tv.setVisibility(View.VISIBLE);
            today_minute_time_unit.setVisibility(View.VISIBLE);
            today_minute_time_tv.setText("0");
        }

        TextView study_record_share_date1 = (TextView) mMenuView.findViewById(R.id.study_record_share_date1);
        // The date line is overwritten only for a non-empty value; otherwise it keeps the text it
        // already has.
        if (!TextUtils.isEmpty(timeRecordInfo.getDay_time())){
            study_record_share_date1.setText("专注时间 " + timeRecordInfo.getDay_time());
        }

        TextView total_study_time_tv1 = (TextView) mMenuView.findViewById(R.id.total_study_time_tv1);
        total_study_time_tv1.setText("总计：" + timeRecordInfo.getTotal_study_time());
        RecyclerView study_record_recyclerview1 = (RecyclerView) mMenuView.findViewById(R.id.study_record_recyclerview1);
        // The measuring copy and the visible card both build their adapters with a third argument
        // of 2, while the renders in Share and save use 3.
        StudyRecordAdapter studyRecordAdapter = new StudyRecordAdapter(context, studyResultInfoList, 2);
        study_record_recyclerview1.setAdapter(studyRecordAdapter);
        study_record_recyclerview1.setLayoutManager(new LinearLayoutManager(context));

        RecyclerView study_record_date_unit1 = (RecyclerView) mMenuView.findViewById(R.id.study_record_date_unit1);
        StudyRecordDateAdapter studyRecordDateAdapter = new StudyRecordDateAdapter(context, studyRecordDateInfoList, 2);
        study_record_date_unit1.setAdapter(studyRecordDateAdapter);
        study_record_date_unit1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        TextView mNoDataTv = (TextView) mMenuView.findViewById(R.id.no_data_tv1);
        HorizontalBarChart mBarChart = (HorizontalBarChart) mMenuView.findViewById(R.id.study_record_bar_chart1);
        LineChart mLineChart = (LineChart) mMenuView.findViewById(R.id.study_record_line_chart1);
        CustomPieChart mPieChart = (CustomPieChart) mMenuView.findViewById(R.id.study_record_chart1);
        RelativeLayout study_record_lay = (RelativeLayout) mMenuView.findViewById(R.id.study_record_lay1);
        // With no pie values or no colours the card shows only the no-data label, and the share
        // height falls to 2000. getYvals is checked for null, but getColors is dereferenced
        // directly, so it must not be null.
        if (timeRecordInfo.getYvals() == null || timeRecordInfo.getYvals().size() <= 0 || timeRecordInfo.getColors().size() <= 0) {
            shareHeght = 2000;
            study_record_recyclerview1.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            mPieChart.setVisibility(View.GONE);
            study_record_lay.setVisibility(View.GONE);
            total_study_time_tv1.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.VISIBLE);
        } else {
            if (tabPosition == 2) {
                // The pie and line tabs also show the record list, so their height grows by 90 per
                // record on top of 2200. For example, 5 records give 5 * 90 + 2100 + 100 = 2650;
                // the bar tab stays at 2100.
                shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                study_record_lay.setVisibility(View.VISIBLE);
                study_record_recyclerview1.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.VISIBLE);
                mBarChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.GONE);
            }else if (tabPosition == 1){
                shareHeght = 2100;
                study_record_lay.setVisibility(View.GONE);
                study_record_recyclerview1.setVisibility(View.GONE);
                mLineChart.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                mPieChart.setVisibility(View.GONE);
            }else {
                shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                study_record_lay.setVisibility(View.VISIBLE);
                study_record_recyclerview1.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mBarChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.VISIBLE);
            }

            // Reached only when data exists, so the no-data label hides and the total line shows.
            // All three charts are drawn below whatever tab is active, each with -1 as its last
            // argument.
            mNoDataTv.setVisibility(View.GONE);
            total_study_time_tv1.setVisibility(View.VISIBLE);

            //显示实心饼图
            new PieChartManagger(mPieChart).showSolidPieChart(timeRecordInfo.getYvals(), timeRecordInfo.getColors(), -1);
            //显示线形图
            new LineChartManager(mLineChart).showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), -1);

            //显示条形图
            new BarCharManager(mBarChart).showBarChart(timeRecordInfo.getList(), timeRecordInfo.getColors(), timeRecordInfo.getTime(), timeRecordInfo.getStudyNames(), timeRecordInfo.getStudyContent(), -1);
        }

        // Chart-type tab row for the measuring copy. It has no click listener, because only the
        // visible card's row reacts to taps.
        RecyclerView pie_hor_line_recyclerView1 = (RecyclerView) mMenuView.findViewById(R.id.pie_hor_line_recyclerView1);
        StudyRecordDateAdapter pieHorLineAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 2);
        pie_hor_line_recyclerView1.setAdapter(pieHorLineAdapter);
        pie_hor_line_recyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        LinearLayout content_ll = (LinearLayout) mMenuView.findViewById(R.id.share_content_ll1);
        // Runs after layout, so the measured width and height are real values rather than 0. The
        // card must still be visible when this runs, because a GONE view measures 0; it is hidden
        // only at the end of this runnable.
        content_ll.post(new Runnable() {
            @Override
            public void run() {
                picWidth = content_ll.getWidth();
                picHeight = content_ll.getHeight();
                // picHeight never drops below defaultHeight, which is 0 until the visible card's
                // own measurement has run.
                if (picHeight < defaultHeight) {
                    picHeight = defaultHeight;
                }
                // Long mode needs the content to exceed defaultHeight by more than dp_100. For
                // example, if defaultHeight is 1800 and dp_100 resolves to 300 px, a height of
                // 2101 or more selects the long background set.
                if (picHeight > defaultHeight + context.getResources().getDimension(R.dimen.dp_100)) {
                    isLongImg = true;
                } else {
                    isLongImg = false;
                }
                cardView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the largest value in data. Because the search starts at 0, an empty list or one with
     * no positive values returns 0; data must not be null.
     */
    private int getMaxBarValue(List<Integer> data) {
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            if (num < data.get(i)) {
                num = data.get(i);
            }
        }
        return num;
    }

    /**
     * 将分钟数转换为专注时间文本
     */
    public String getTimeStr(int minute) {
        // Works in int arithmetic: minute * 60 / 3600 gives whole hours and minute * 60 % 3600 /
        // 60 gives the leftover minutes. For example, 135 gives 2 and 15, so "2小时15分钟"; 120 gives
        // "2小时"; 45 gives "45分钟"; and 0 or a negative value gives "0分钟". The products stay in int
        // range only up to Integer.MAX_VALUE / 60 minutes.
        DecimalFormat decimalFormat5 = new DecimalFormat("0");
        //小时
        String today_hour = decimalFormat5.format(minute * 60 / 3600);
        //分钟
        String today_minute = decimalFormat5.format(minute * 60 % 3600 / 60);
        if (minute > 0) {
            if (minute * 60 >=3600) {
                int hour = Integer.parseInt(today_hour);
                // Above 999 hours the minutes are dropped. Above 9999 hours the text is a
                // ten-thousands figure with no hour unit, e.g. 720000 minutes is 12000 hours,
                // which returns "1.2W".
                if (hour > 999){
                    if (hour > 9999){
                        return div(hour,10000)+"W";
                    }else {
                        return today_hour + "小时";
                    }
                }else {
                    if (today_minute.equals("0")) {
                        return today_hour + "小时";
                    } else {
                        return today_hour + "小时" + today_minute + "分钟";
                    }
                }
            }else {
                return today_minute + "分钟";
            }
        } else {
            return "0分钟";
        }
    }

    /**
     * Divides two BigDecimals built from each double's decimal string form and truncates to one
     * decimal place toward zero. For example, 12345 / 10000 = 1.2345 gives "1.2", and 19999 /
     * 10000 gives "1.9". Exact results of 1, 10, 100 or 1000 drop the ".0", so 10000 / 10000 gives
     * "1". Other whole results keep it: 20000 / 10000 gives "2.0". A zero divisor throws
     * ArithmeticException.
     */
    public static String div(double d1,double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        double value = b1.divide(b2,1,BigDecimal.ROUND_DOWN).doubleValue();
        boolean b = value == 1 || value == 10||value == 100||value == 1000;
        return b?(int)value+"":value+"";
    }

    /**
     * The cancel area closes the popup. The left and right arrows report type 1 and type 2 to the
     * listener, each with the current dateUnitType as the position argument. With no listener set,
     * the arrow taps do nothing.
     */
    @OnClick({R.id.study_record_day_left, R.id.study_record_day_right, R.id.share_cancel_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel_lay:
                dismiss();
                break;
            case R.id.study_record_day_left:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(v, 1, dateUnitType);
                }
                break;
            case R.id.study_record_day_right:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(v, 2, dateUnitType);
                }
                break;
        }
    }

    /**
     * Result callback handed to every platform ShareAction built in Share.
     */
    private UMShareListener umShareListener;
    private Activity context;
    private View mMenuView;
    private BbsTopicBean bbsTopicBean;
    private TimeRecordInfo timeRecordInfo;
    private String content;
    /**
     * List owned by this popup that backs the visible record adapter. setData refills it in place,
     * so the adapter created in createTimeResult keeps seeing the current items, and Share and
     * save render it too.
     */
    private List<StudyResultInfo> studyResultInfoList;
    /**
     * Chart-type tab items. The tab click handler changes their selection flags in place, and
     * Share and save read those flags again when they render the tab row.
     */
    private List<StudyRecordDateInfo> pieHorLineList;
    /**
     * Date-unit items, whose selection flags change in place when a date unit is tapped.
     */
    private List<StudyRecordDateInfo> studyRecordDateInfoList;

    private RecyclerView studyRecordRecyclerView, studyRecordDateUnit;
    private BarCharManager barCharManager;
    private LineChartManager lineChartManager;
    private PieChartManagger pieChartManagger;
    private HorizontalBarChart studyRecordBarChart;
    private LineChart studyRecordLineChart;
    private CustomPieChart studyRecordChart;
    private StudyRecordAdapter studyRecordAdapter;
    private StudyRecordDateAdapter studyRecordDateAdapter;
    /**
     * Single receiver for step, date-unit and tab events; stays null until setOnSubmitListener is
     * called.
     */
    private onSubmitListener onSubmitListener;
    /**
     * Date unit reported with step and date-unit events. It starts at 1 and becomes the selected
     * item's list index plus one.
     */
    private int dateUnitType = 1;
    /**
     * Current chart tab (0 pie, 1 bar, 2 line). Tab clicks update it, and Share, save and setData
     * read it to choose which views are visible and how tall the image is.
     */
    private int tabPosition;
    private TextView noDataTv, totalStudyTime;
    /**
     * True when the background comes from the bundled imgs or longImgs arrays rather than from
     * PicFiles. initImg sets it, and initBg, Share and save read it.
     */
    private boolean isLocalImg = false;
    /**
     * Long or normal state for which setData last reloaded the background. setData compares it
     * with isLongImg so the background is reloaded only when that state changes; it starts as
     * false.
     */
    private boolean isLoadImg = false;
    /**
     * True when the measured content is tall enough to need the long background set. It selects
     * the database list in initImg and the drawable array in initBg, Share and save.
     */
    private boolean isLongImg = false;

    /**
     * Both arrays have three entries, so a bgIndex drawn from imgs.length is also a valid index
     * into longImgs.
     */
    private int[] imgs = new int[]{R.drawable.study_record_normal_bg1, R.drawable.study_record_normal_bg2, R.drawable.study_record_normal_bg3};
    private int[] longImgs = new int[]{R.drawable.study_record_long_bg1, R.drawable.study_record_long_bg2, R.drawable.study_record_long_bg3};
    /**
     * Starting width that the posted measurements overwrite with the card's real width.
     */
    private int picWidth = 975;
    /**
     * Content height of the measuring copy, never below defaultHeight; it is compared with
     * defaultHeight to set isLongImg.
     */
    private int picHeight;
    /**
     * Measured height of the visible card content, 0 until its posted runnable runs. It is the
     * on-screen background height and the lower bound for picHeight.
     */
    private int defaultHeight;
    /**
     * Pixel height of the rendered share image, which is always drawn 1440 wide. Every layout pass
     * sets it to 2000 with no data, 2100 on the bar tab, or 90 per record plus 2200 on the other
     * tabs.
     */
    private int shareHeght = 2100;
    /**
     * Background chosen by initBg. Share and save reuse it so the exported image has the same
     * background as the screen.
     */
    private int bgIndex;
    /**
     * Progress dialog shown while Share or save builds its image. Each call replaces it, and it is
     * dismissed when rendering ends or the avatar fails to load.
     */
    private LoadDialog loadDialog;
    @BindView(R.id.share_recyclerView)
    RecyclerView shareRecyclerView;
    private LinearLayout shareContentLl;
    private ImageView studyResultBgImg;
    private String sign;
    /**
     * Cached background files listed in the database that exist on disk; initBg picks one at
     * random when isLocalImg is false.
     */
    private List<File> PicFiles;
    @BindView(R.id.study_record_share_date)
    TextView studyRecordShareDate;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.study_record_lay)
    RelativeLayout studyRecordLay;
    @BindView(R.id.pie_hor_line_ll)
    LinearLayout pieHorLineLl;

    /**
     * Chooses between cached background files and the bundled drawables. Cached files are the
     * database entries (long or normal set, per isLongImg) that exist under the external cache's
     * pelrinia/pic directory. isLocalImg ends up true when the directory cannot be listed or is
     * empty, when the database has no entries, or when none of the listed files exist. Otherwise
     * PicFiles holds the existing files.
     */
    private void initImg() {
        File file = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
        // listFiles returns null when the path is not a readable directory, and that case falls
        // back to the bundled drawables.
        File[] files = file.listFiles();
        if (files != null) {
            // Cleared before refilling, so the calls from setData and the constructor do not add
            // the same files twice.
            if (PicFiles.size() > 0) {
                PicFiles.clear();
            }
            List<Picture> studyRecordPics;
            // The database keeps separate long and normal picture lists. The one read here depends
            // on the isLongImg value the measurement set before this call.
            if (isLongImg) {
                studyRecordPics = DBUtils.getInstance(context).getStudyRecordLongPic();
            } else {
                studyRecordPics = DBUtils.getInstance(context).getStudyRecordNormalPic();
            }
            if (studyRecordPics != null && studyRecordPics.size() > 0) {
                if (files.length > 0) {
                    isLocalImg = false;
                    for (int i = 0; i < studyRecordPics.size(); i++) {
                        // Only database names that still exist on disk are kept, so a directory
                        // holding unrelated files still ends with isLocalImg true if none of the
                        // listed names are there.
                        File picFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", studyRecordPics.get(i).getName());
                        if (picFile.exists()) {
                            PicFiles.add(picFile);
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
     * Needs initImg to have run first. When isLocalImg is false, PicFiles must be non-empty,
     * because nextInt(0) throws IllegalArgumentException.
     */
    private void initBg() {
        if (isLocalImg) {
            //随机图片位置
            bgIndex = new Random().nextInt(imgs.length);
        } else {
            //随机图片位置
            bgIndex = new Random().nextInt(PicFiles.size());
        }

        if (isLocalImg) {
            if (isLongImg) {
                studyResultBgImg.setImageResource(longImgs[bgIndex]);
            } else {
                studyResultBgImg.setImageResource(imgs[bgIndex]);
            }
        } else {
            // The cached file loads asynchronously, so the old image stays in place until Glide
            // delivers the drawable.
            Glide.with(context).load(PicFiles.get(bgIndex)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    studyResultBgImg.setImageDrawable(resource);
                }
            });
        }
        // Whatever its source, the background is stretched to the measured card height, so it
        // covers the whole card.
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
        textLayoutParams.height = defaultHeight;
        studyResultBgImg.setLayoutParams(textLayoutParams);
    }

    /**
     * Fills the visible card (ids without the 1 suffix) and stores its views and chart managers in
     * fields for setData and tab switching. It then wires the tab and date-unit clicks and queues
     * the measurement that chooses and loads the background. initView runs first, so the measuring
     * copy's runnable is queued before this card's runnable.
     */
    private void createTimeResult(View mMenuView) {
        //绘制视图内容
        initView(mMenuView);

        TextView create_time = (TextView) mMenuView.findViewById(R.id.create_time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        TextView share_sign_tv = (TextView) mMenuView.findViewById(R.id.share_sign_tv);
        if (!TextUtils.isEmpty(sign)) {
            share_sign_tv.setText(sign);
        }
        create_time.setText(sdf.format(System.currentTimeMillis()));

        TextView study_hour_time_tv = (TextView) mMenuView.findViewById(R.id.study_hour_time_tv);//小时
        TextView study_hour_time_unit = (TextView) mMenuView.findViewById(R.id.study_hour_time_unit);//小时单位
        TextView study_minute_time_tv = (TextView) mMenuView.findViewById(R.id.study_minute_time_tv);//分钟
        TextView study_minute_time_unit = (TextView) mMenuView.findViewById(R.id.study_minute_time_unit);//分钟单位

        TextView study_total_num_tv = (TextView) mMenuView.findViewById(R.id.study_total_num_tv);
        study_total_num_tv.setText(timeRecordInfo.getStudy_total_num() + "");
        DecimalFormat decimalFormat4 = new DecimalFormat("0.0");
        DecimalFormat decimalFormat5 = new DecimalFormat("0");
        //小时
        String study_hour = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 / 3600);
        //分钟
        String study_minute = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 % 3600 / 60);
        // The total time uses the same four cases as today's time: zero shows "0" minutes, under
        // 60 shows minutes, up to 999 hours shows hours plus any minutes, and larger values show
        // hours only, as a W figure above 9999.
        if (timeRecordInfo.getStudy_total_time() > 0) {
            if (timeRecordInfo.getStudy_total_time() * 60 >= 3600) {
                int hour = Integer.parseInt(study_hour);
                if (hour > 999) {
                    study_hour_time_tv.setVisibility(View.VISIBLE);
                    study_hour_time_unit.setVisibility(View.VISIBLE);
                    study_minute_time_tv.setVisibility(View.GONE);
                    study_minute_time_unit.setVisibility(View.GONE);
                    if (hour > 9999) {
                        study_hour_time_tv.setText(div(hour, 10000) + "W");
                    } else {
                        study_hour_time_tv.setText(study_hour);
                    }
                } else {
                    if (study_minute.equals("0")) {
                        study_hour_time_tv.setVisibility(View.VISIBLE);
                        study_hour_time_unit.setVisibility(View.VISIBLE);
                        study_minute_time_tv.setVisibility(View.GONE);
                        study_minute_time_unit.setVisibility(View.GONE);
                        study_hour_time_tv.setText(study_hour);
                    } else {
                        study_hour_time_tv.setVisibility(View.VISIBLE);
                        study_hour_time_unit.setVisibility(View.VISIBLE);
                        study_minute_time_tv.setVisibility(View.VISIBLE);
                        study_minute_time_unit.setVisibility(View.VISIBLE);
                        study_hour_time_tv.setText(study_hour);
                        study_minute_time_tv.setText(study_minute);
                    }
                }
            } else {
                study_hour_time_tv.setVisibility(View.GONE);
                study_hour_time_unit.setVisibility(View.GONE);
                study_minute_time_tv.setVisibility(View.VISIBLE);
                study_minute_time_unit.setVisibility(View.VISIBLE);
                study_minute_time_tv.setText(study_minute);
            }
        } else {
            study_hour_time_tv.setVisibility(View.GONE);
            study_hour_time_unit.setVisibility(View.GONE);
            study_minute_time_tv.setVisibility(View.VISIBLE);
            study_minute_time_unit.setVisibility(View.VISIBLE);
            study_minute_time_tv.setText("0");
        }

        TextView user_name_tv = (TextView) mMenuView.findViewById(R.id.user_name_tv);
        user_name_tv.setText(timeRecordInfo.getNickname());
        ImageView user_avatar_img = (ImageView) mMenuView.findViewById(R.id.user_avatar_img);
        // On screen the avatar comes from timeRecordInfo through the image loader. The rendered
        // images in Share and save use the signed-in account's avatar instead.
        ImageLoader.getSingleton().displayCircleImage(user_avatar_img.getContext(), timeRecordInfo.getAvatar(), user_avatar_img);
        TextView today_study_num = mMenuView.findViewById(R.id.today_study_num);
        TextView today_hour_time_tv = (TextView) mMenuView.findViewById(R.id.today_hour_time);
        TextView today_hour_time_unit = (TextView) mMenuView.findViewById(R.id.today_hour_time_unit);
        TextView today_minute_time_tv = (TextView) mMenuView.findViewById(R.id.today_minute_time);
        TextView today_minute_time_unit = (TextView) mMenuView.findViewById(R.id.today_minute_time_unit);
        today_study_num.setText(timeRecordInfo.getToday_study_num());
        DecimalFormat decimalFormat7 = new DecimalFormat("0");
        //小时
        String today_hour = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 / 3600);
        //分钟
        String today_minute = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 % 3600 / 60);
        if (timeRecordInfo.getToday_study_time() > 0) {
            if (timeRecordInfo.getToday_study_time() * 60 >= 3600) {
                int hour = Integer.parseInt(today_hour);
                if (hour > 999) {
                    today_hour_time_tv.setVisibility(View.VISIBLE);
                    today_hour_time_unit.setVisibility(View.VISIBLE);
                    today_minute_time_tv.setVisibility(View.GONE);
                    today_minute_time_unit.setVisibility(View.GONE);
                    if (hour > 9999) {
                        today_hour_time_tv.setText(div(hour, 10000) + "W");
                    } else {
                        today_hour_time_tv.setText(today_hour);
                    }
                } else {
                    if (today_minute.equals("0")) {
                        today_hour_time_tv.setVisibility(View.VISIBLE);
                        today_hour_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setVisibility(View.GONE);
                        today_minute_time_unit.setVisibility(View.GONE);
                        today_hour_time_tv.setText(today_hour);
                    } else {
                        today_hour_time_tv.setVisibility(View.VISIBLE);
                        today_hour_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setVisibility(View.VISIBLE);
                        today_minute_time_unit.setVisibility(View.VISIBLE);
                        today_hour_time_tv.setText(today_hour);
                        today_minute_time_tv.setText(today_minute);
                    }
                }
            } else {
                today_hour_time_tv.setVisibility(View.GONE);
                today_hour_time_unit.setVisibility(View.GONE);
                today_minute_time_tv.setVisibility(View.VISIBLE);
                today_minute_time_unit.setVisibility(View.VISIBLE);
                today_minute_time_tv.setText(today_minute);
            }
        } else {
            today_hour_time_tv.setVisibility(View.GONE);
            today_hour_time_unit.setVisibility(View.GONE);
            today_minute_time_tv.setVisibility(View.VISIBLE);
            today_minute_time_unit.setVisibility(View.VISIBLE);
            today_minute_time_tv.setText("0");
        }

        TextView study_record_share_date = (TextView) mMenuView.findViewById(R.id.study_record_share_date);
        if (!TextUtils.isEmpty(timeRecordInfo.getDay_time())) {
            study_record_share_date.setText("专注时间 " + timeRecordInfo.getDay_time());
        }

        // Kept in a field so setData and setTotalStudyTime can update and show or hide it later.
        totalStudyTime = (TextView) mMenuView.findViewById(R.id.total_study_time_tv);
        totalStudyTime.setText("总计：" + timeRecordInfo.getTotal_study_time());
        studyRecordRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.study_record_recyclerview);
        studyRecordAdapter = new StudyRecordAdapter(context, studyResultInfoList, 2);
        studyRecordRecyclerView.setAdapter(studyRecordAdapter);
        // The adapter's notifyDataSetChanged overload takes the record info's show flag; setData
        // passes the new flag through the same call.
        studyRecordAdapter.notifyDataSetChanged(timeRecordInfo.isShow());
        studyRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        studyRecordDateUnit = (RecyclerView) mMenuView.findViewById(R.id.study_record_date_unit);
        studyRecordDateAdapter = new StudyRecordDateAdapter(context, studyRecordDateInfoList, 2);
        studyRecordDateUnit.setAdapter(studyRecordDateAdapter);
        studyRecordDateUnit.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        noDataTv = (TextView) mMenuView.findViewById(R.id.no_data_tv);
        studyRecordBarChart = (HorizontalBarChart) mMenuView.findViewById(R.id.study_record_bar_chart);
        studyRecordLineChart = (LineChart) mMenuView.findViewById(R.id.study_record_line_chart);
        studyRecordChart = (CustomPieChart) mMenuView.findViewById(R.id.study_record_chart);
        // Same no-data rule as initView, so both copies agree on whether charts are shown.
        if (timeRecordInfo.getYvals() == null || timeRecordInfo.getYvals().size() <= 0 || timeRecordInfo.getColors().size() <= 0) {
            shareHeght = 2000;
            studyRecordRecyclerView.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordBarChart.setVisibility(View.GONE);
            studyRecordChart.setVisibility(View.GONE);
            studyRecordLay.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            if (tabPosition == 2) {
                shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                studyRecordLay.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
                studyRecordLineChart.setVisibility(View.VISIBLE);
                studyRecordBarChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.GONE);
            }else if (tabPosition == 1){
                shareHeght = 2100;
                studyRecordLay.setVisibility(View.GONE);
                studyRecordRecyclerView.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordBarChart.setVisibility(View.VISIBLE);
                studyRecordChart.setVisibility(View.GONE);
            }else {
                shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                studyRecordLay.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordBarChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.VISIBLE);
            }

            // All three charts get their data here even though only one is visible, so a tab tap
            // only needs to change visibility and never redraws.
            noDataTv.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.VISIBLE);
            //显示实心饼图
            pieChartManagger = new PieChartManagger(studyRecordChart);
            // The chart managers are stored in fields; setData clears the charts and replaces
            // them.
            pieChartManagger.showSolidPieChart(timeRecordInfo.getYvals(), timeRecordInfo.getColors(), -1);
            //显示线形图
            lineChartManager = new LineChartManager(studyRecordLineChart);
            lineChartManager.showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), -1);
            //显示条形图
            barCharManager = new BarCharManager(studyRecordBarChart);
            barCharManager.showBarChart(timeRecordInfo.getList(), timeRecordInfo.getColors(), timeRecordInfo.getTime(), timeRecordInfo.getStudyNames(), timeRecordInfo.getStudyContent(), -1);
        }

        RecyclerView pie_hor_line_recyclerView = (RecyclerView) mMenuView.findViewById(R.id.pie_hor_line_recyclerView);
        StudyRecordDateAdapter pieHorLineAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 2);
        pie_hor_line_recyclerView.setAdapter(pieHorLineAdapter);
        pie_hor_line_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The item at list index position + 1 becomes selected and its index becomes tabPosition.
        // For example, a reported position of 0 selects index 1 and shows the bar chart. When the
        // no-data label is showing, the chart views stay hidden. The share height is not changed
        // here, because Share and save recompute it from tabPosition when they render.
        pieHorLineAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the no-data label's visibility as the record of whether data exists; the
                // last layout pass set it.
                boolean data = noDataTv.getVisibility() == View.GONE;
                for (int i = 0; i < pieHorLineList.size(); i++) {
                    if (position + 1 == i) {
                        tabPosition = i;
                        if (i == 2) {
                            studyRecordLineChart.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordLay.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordRecyclerView.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordBarChart.setVisibility(View.GONE);
                            studyRecordChart.setVisibility(View.GONE);
                        }else if (i == 1){
                            studyRecordBarChart.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordLay.setVisibility(View.GONE);
                            studyRecordRecyclerView.setVisibility(View.GONE);
                            studyRecordLineChart.setVisibility(View.GONE);
                            studyRecordChart.setVisibility(View.GONE);
                        } else {
                            studyRecordChart.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordLay.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordRecyclerView.setVisibility(data ? View.VISIBLE : View.GONE);
                            studyRecordLineChart.setVisibility(View.GONE);
                            studyRecordBarChart.setVisibility(View.GONE);
                        }
                        pieHorLineList.get(i).setSelected(true);
                    } else {
                        pieHorLineList.get(i).setSelected(false);
                    }
                }
                // Redraws the tab row so the new selection flags show, then reports type 4 with
                // the new tabPosition.
                pieHorLineAdapter.notifyDataSetChanged();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, 4, tabPosition);
                }
            }
        });
        // As with the chart tabs, list index position + 1 is selected and dateUnitType becomes
        // that index plus one. For example, a reported position of 0 gives dateUnitType 2, which
        // goes to the listener as type 3.
        studyRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < studyRecordDateInfoList.size(); i++) {
                    if (position + 1 == i) {
                        dateUnitType = i + 1;
                        studyRecordDateInfoList.get(i).setSelected(true);
                    } else {
                        studyRecordDateInfoList.get(i).setSelected(false);
                    }
                }
                studyRecordDateAdapter.notifyDataSetChanged();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, 3, dateUnitType);
                }
            }
        });

        shareContentLl = (LinearLayout) mMenuView.findViewById(R.id.share_content_ll);
        studyResultBgImg = (ImageView) mMenuView.findViewById(R.id.study_result_bg_img);
        // Runs after layout. It records the card's real size as picWidth and defaultHeight, and
        // forces a layout of the popup content at that size. It then sets isLongImg from
        // picHeight, which comes from the measuring copy. initImg must run before initBg, because
        // initBg draws its index from the PicFiles list or drawable arrays that initImg selects.
        shareContentLl.post(new Runnable() {
            @Override
            public void run() {
                picWidth = shareContentLl.getWidth();
                defaultHeight = shareContentLl.getHeight();
                //强制调整UI
                CreateImageUtils.layoutView(mMenuView, picWidth, defaultHeight);
                if (picHeight > defaultHeight + context.getResources().getDimension(R.dimen.dp_100)) {
                    isLongImg = true;
                } else {
                    isLongImg = false;
                }
                initImg();//读取本地背景图片列表
                initBg();//随机加载背景图片
            }
        });
    }

    /**
     * Builds seven share targets. Their indexes 0 to 6 are the positions that the share callback,
     * CheckPermission and Share act on: 0 publish, 1 WeChat, 2 moments, 3 QQ, 4 friends, 5 study
     * group, 6 save to gallery.
     */
    private void initShare() {
        List<PushSleepsResult> shareFriendsInfoList = new ArrayList<>();
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_push_black, "打卡"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_wx_black, "微信"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_circel_black, "朋友圈"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_qq_black, "QQ"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_friends_black, "好友"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_crowd_black, "学习群"));
        shareFriendsInfoList.add(new PushSleepsResult(R.drawable.share_save_black, "保存图片"));

        TimeResultShareAdapter adapter = new TimeResultShareAdapter(context, shareFriendsInfoList);
        // Draws the share icons and labels in opaque white.
        adapter.setColor(Color.parseColor("#FFFFFFFF"));
        shareRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        adapter.setShareListener(new TimeResultShareAdapter.shareListener() {
            @Override
            public void share(View v, int position) {
                // Taps are ignored once the activity is finishing, because everything that follows
                // uses it as a context.
                if (context.isFinishing()) return;
                // Position 0 asks for the storage permission and, only when all requested
                // permissions are granted, calls save to build the image for the publish screen.
                // If the permission is permanently denied, the system settings page opens instead.
                // The popup is dismissed at once, without waiting for the permission result.
                if (position == 0) {
                    XXPermissions.with(context)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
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

                    dismiss();
                } else {
                    // Every other target goes through the permission check before Share renders
                    // and sends the image.
                    CheckPermission(position);
                }
            }
        });
    }

    /*
     *
     * 判断读写SD卡的权限
     *
     * */
    public void CheckPermission(int position) {
        // From API 23 on, the storage permission is requested at run time, and Share runs only
        // when every requested permission is granted. Permanent denial opens the settings page;
        // any other denial does nothing. Below API 23, Share runs straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(context)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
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
     * Shows a progress dialog, loads the signed-in account's avatar, and only then inflates the
     * offscreen share layout and fills it from the current fields. It draws the layout at 1440 x
     * shareHeght and saves it to a file. The position then selects the target: 1 WeChat, 2
     * moments, 3 QQ, 4 friends screen, 5 study-group screen, 6 save and register with the gallery.
     * Any other position renders nothing and just closes the dialog.
     */
    public void Share(int position) {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A separate layout, not the on-screen one, so laying it out at 1440 px wide for
                // the image leaves the popup untouched.
                View mMenuView = LayoutInflater.from(context).inflate(R.layout.create_time_record, null);

                ImageView bg_img = (ImageView) mMenuView.findViewById(R.id.study_result_bg_img);
                TextView share_sign_tv = (TextView) mMenuView.findViewById(R.id.share_sign_tv);
                if (!TextUtils.isEmpty(sign)) {
                    share_sign_tv.setText(sign);
                }
                TextView create_time = (TextView) mMenuView.findViewById(R.id.create_time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                create_time.setText(sdf.format(System.currentTimeMillis()));

                TextView study_hour_time_tv = (TextView) mMenuView.findViewById(R.id.study_hour_time_tv);//小时
                TextView study_hour_time_unit = (TextView) mMenuView.findViewById(R.id.study_hour_time_unit);//小时单位
                TextView study_minute_time_tv = (TextView) mMenuView.findViewById(R.id.study_minute_time_tv);//分钟
                TextView study_minute_time_unit = (TextView) mMenuView.findViewById(R.id.study_minute_time_unit);//分钟单位

                TextView study_total_num_tv = (TextView) mMenuView.findViewById(R.id.study_total_num_tv);
                study_total_num_tv.setText(timeRecordInfo.getStudy_total_num() + "");
                DecimalFormat decimalFormat4 = new DecimalFormat("0.0");
                DecimalFormat decimalFormat5 = new DecimalFormat("0");
                //小时
                String hour_study = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 / 3600);
                //分钟
                String minute_study = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 % 3600 / 60);
                if (timeRecordInfo.getStudy_total_time() > 0) {
                    if (timeRecordInfo.getStudy_total_time() * 60 >= 3600) {
                        int hour = Integer.parseInt(hour_study);
                        if (hour > 999) {
                            study_hour_time_tv.setVisibility(View.VISIBLE);
                            study_hour_time_unit.setVisibility(View.VISIBLE);
                            study_minute_time_tv.setVisibility(View.GONE);
                            study_minute_time_unit.setVisibility(View.GONE);
                            if (hour > 9999) {
                                study_hour_time_tv.setText(div(hour, 10000) + "W");
                            } else {
                                study_hour_time_tv.setText(hour_study);
                            }
                        } else {
                            if (minute_study.equals("0")) {
                                study_hour_time_tv.setVisibility(View.VISIBLE);
                                study_hour_time_unit.setVisibility(View.VISIBLE);
                                study_minute_time_tv.setVisibility(View.GONE);
                                study_minute_time_unit.setVisibility(View.GONE);
                                study_hour_time_tv.setText(hour_study);
                            } else {
                                study_hour_time_tv.setVisibility(View.VISIBLE);
                                study_hour_time_unit.setVisibility(View.VISIBLE);
                                study_minute_time_tv.setVisibility(View.VISIBLE);
                                study_minute_time_unit.setVisibility(View.VISIBLE);
                                study_hour_time_tv.setText(hour_study);
                                study_minute_time_tv.setText(minute_study);
                            }
                        }
                    } else {
                        study_hour_time_tv.setVisibility(View.GONE);
                        study_hour_time_unit.setVisibility(View.GONE);
                        study_minute_time_tv.setVisibility(View.VISIBLE);
                        study_minute_time_unit.setVisibility(View.VISIBLE);
                        study_minute_time_tv.setText(minute_study);
                    }
                } else {
                    study_hour_time_tv.setVisibility(View.GONE);
                    study_hour_time_unit.setVisibility(View.GONE);
                    study_minute_time_tv.setVisibility(View.VISIBLE);
                    study_minute_time_unit.setVisibility(View.VISIBLE);
                    study_minute_time_tv.setText("0");
                }

                RecyclerView pie_hor_line_recyclerView = (RecyclerView) mMenuView.findViewById(R.id.pie_hor_line_recyclerView);
                // Renders the chart-type row from the shared pieHorLineList, so the selected tab
                // in the image matches the last tab clicked.
                StudyRecordDateAdapter pieHorLineAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 3);
                pie_hor_line_recyclerView.setAdapter(pieHorLineAdapter);
                pie_hor_line_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                TextView user_name_tv = (TextView) mMenuView.findViewById(R.id.user_name_tv);
                user_name_tv.setText(timeRecordInfo.getNickname());
                CircleImageView user_avatar_img = (CircleImageView) mMenuView.findViewById(R.id.user_avatar_img);
                // The avatar drawable that triggered this callback is set directly, so the image
                // is drawn only after the avatar is present.
                user_avatar_img.setImageDrawable(resource);
                TextView today_study_num = (TextView) mMenuView.findViewById(R.id.today_study_num);
                TextView today_hour_time_tv = (TextView) mMenuView.findViewById(R.id.today_hour_time);
                TextView today_hour_time_unit = (TextView) mMenuView.findViewById(R.id.today_hour_time_unit);
                TextView today_minute_time_tv = (TextView) mMenuView.findViewById(R.id.today_minute_time);
                TextView today_minute_time_unit = (TextView) mMenuView.findViewById(R.id.today_minute_time_unit);
                today_study_num.setText(timeRecordInfo.getToday_study_num());
                DecimalFormat decimalFormat7 = new DecimalFormat("0");
                //小时
                String today_hour = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 / 3600);
                //分钟
                String today_minute = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 % 3600 / 60);
                if (timeRecordInfo.getToday_study_time() > 0) {
                    if (timeRecordInfo.getToday_study_time() * 60 >= 3600) {
                        int hour = Integer.parseInt(today_hour);
                        if (hour > 999) {
                            today_hour_time_tv.setVisibility(View.VISIBLE);
                            today_hour_time_unit.setVisibility(View.VISIBLE);
                            today_minute_time_tv.setVisibility(View.GONE);
                            today_minute_time_unit.setVisibility(View.GONE);
                            if (hour > 9999) {
                                today_hour_time_tv.setText(div(hour, 10000) + "W");
                            } else {
                                today_hour_time_tv.setText(today_hour);
                            }
                        } else {
                            if (today_minute.equals("0")) {
                                today_hour_time_tv.setVisibility(View.VISIBLE);
                                today_hour_time_unit.setVisibility(View.VISIBLE);
                                today_minute_time_tv.setVisibility(View.GONE);
                                today_minute_time_unit.setVisibility(View.GONE);
                                today_hour_time_tv.setText(today_hour);
                            } else {
                                today_hour_time_tv.setVisibility(View.VISIBLE);
                                today_hour_time_unit.setVisibility(View.VISIBLE);
                                today_minute_time_tv.setVisibility(View.VISIBLE);
                                today_minute_time_unit.setVisibility(View.VISIBLE);
                                today_hour_time_tv.setText(today_hour);
                                today_minute_time_tv.setText(today_minute);
                            }
                        }
                    } else {
                        today_hour_time_tv.setVisibility(View.GONE);
                        today_hour_time_unit.setVisibility(View.GONE);
                        today_minute_time_tv.setVisibility(View.VISIBLE);
                        today_minute_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setText(today_minute);
                    }
                } else {
                    today_hour_time_tv.setVisibility(View.GONE);
                    today_hour_time_unit.setVisibility(View.GONE);
                    today_minute_time_tv.setVisibility(View.VISIBLE);
                    today_minute_time_unit.setVisibility(View.VISIBLE);
                    today_minute_time_tv.setText("0");
                }

                TextView study_record_share_date = (TextView) mMenuView.findViewById(R.id.study_record_share_date);
                if (!TextUtils.isEmpty(timeRecordInfo.getDay_time())) {
                    study_record_share_date.setText("专注时间 " + timeRecordInfo.getDay_time());
                }

                TextView total_study_time_tv = (TextView) mMenuView.findViewById(R.id.total_study_time_tv);
                total_study_time_tv.setText("总计：" + timeRecordInfo.getTotal_study_time());
                RecyclerView study_record_recyclerview = (RecyclerView) mMenuView.findViewById(R.id.study_record_recyclerview);
                StudyRecordAdapter studyRecordAdapter = new StudyRecordAdapter(context, studyResultInfoList, 3);
                study_record_recyclerview.setAdapter(studyRecordAdapter);
                studyRecordAdapter.notifyDataSetChanged(timeRecordInfo.isShow());
                study_record_recyclerview.setLayoutManager(new LinearLayoutManager(context));

                RecyclerView study_record_date_unit = (RecyclerView) mMenuView.findViewById(R.id.study_record_date_unit);
                StudyRecordDateAdapter studyRecordDateAdapter = new StudyRecordDateAdapter(context, studyRecordDateInfoList, 3);
                study_record_date_unit.setAdapter(studyRecordDateAdapter);
                study_record_date_unit.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                TextView mNoDataTv = (TextView) mMenuView.findViewById(R.id.no_data_tv);
                HorizontalBarChart mBarChart = (HorizontalBarChart) mMenuView.findViewById(R.id.study_record_bar_chart);
                LineChart mLineChart = (LineChart) mMenuView.findViewById(R.id.study_record_line_chart);
                CustomPieChart mPieChart = (CustomPieChart) mMenuView.findViewById(R.id.study_record_chart);
                RelativeLayout mStudyRecordLay = (RelativeLayout) mMenuView.findViewById(R.id.study_record_lay);
                // The render also treats an empty record list as no data, in addition to the
                // on-screen rules, and then uses the 2000 height.
                if (studyResultInfoList == null || studyResultInfoList.size() <= 0 || timeRecordInfo.getYvals() == null || timeRecordInfo.getYvals().size() <= 0 || timeRecordInfo.getColors().size() <= 0) {
                    shareHeght = 2000;
                    study_record_recyclerview.setVisibility(View.GONE);
                    mLineChart.setVisibility(View.GONE);
                    mBarChart.setVisibility(View.GONE);
                    mPieChart.setVisibility(View.GONE);
                    mStudyRecordLay.setVisibility(View.GONE);
                    total_study_time_tv.setVisibility(View.GONE);
                    mNoDataTv.setVisibility(View.VISIBLE);
                } else {
                    if (tabPosition == 2) {
                        // Same height rule as on screen, e.g. 3 records on the line tab give 3 *
                        // 90 + 2200 = 2470.
                        shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                        mStudyRecordLay.setVisibility(View.VISIBLE);
                        study_record_recyclerview.setVisibility(View.VISIBLE);
                        mLineChart.setVisibility(View.VISIBLE);
                        mBarChart.setVisibility(View.GONE);
                        mPieChart.setVisibility(View.GONE);
                    }else if (tabPosition == 1){
                        shareHeght = 2100;
                        mStudyRecordLay.setVisibility(View.GONE);
                        study_record_recyclerview.setVisibility(View.GONE);
                        mLineChart.setVisibility(View.GONE);
                        mBarChart.setVisibility(View.VISIBLE);
                        mPieChart.setVisibility(View.GONE);
                    }else {
                        shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                        mStudyRecordLay.setVisibility(View.VISIBLE);
                        study_record_recyclerview.setVisibility(View.VISIBLE);
                        mLineChart.setVisibility(View.GONE);
                        mBarChart.setVisibility(View.GONE);
                        mPieChart.setVisibility(View.VISIBLE);
                    }

                    mNoDataTv.setVisibility(View.GONE);
                    total_study_time_tv.setVisibility(View.VISIBLE);
                    //显示实心饼图
                    new PieChartManagger(mPieChart).showSolidPieChart(timeRecordInfo.getYvals(), timeRecordInfo.getColors(), -1);
                    //显示线形图
                    new LineChartManager(mLineChart).showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), -1);
                    //显示条形图
                    new BarCharManager(mBarChart).showBarChart(timeRecordInfo.getList(), timeRecordInfo.getColors(), timeRecordInfo.getTime(), timeRecordInfo.getStudyNames(), timeRecordInfo.getStudyContent(), -1);
                }
                // The bundled background path works synchronously. The background is stretched to
                // shareHeght so it fills the whole exported image, and bgIndex reuses the
                // on-screen choice.
                if (isLocalImg) {
                    FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) bg_img.getLayoutParams();
                    textLayoutParams.height = shareHeght;
                    bg_img.setLayoutParams(textLayoutParams);
                    if (isLongImg) {
                        bg_img.setImageResource(longImgs[bgIndex]);
                    } else {
                        bg_img.setImageResource(imgs[bgIndex]);
                    }
                    if (position == 1) {
                        // The view has no window, so it is measured and laid out at 1440 x
                        // shareHeght before it is drawn to a file. The file name is "study_"
                        // followed by the current milliseconds.
                        CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                        // The image and its thumbnail come from the same saved file; the share
                        // result goes to umShareListener.
                        UMImage umImage = new UMImage(context, new File(path));
                        UMImage thumbImg = new UMImage(context, new File(path));
                        umImage.setThumb(thumbImg);
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).setCallback(umShareListener).share();
                    } else if (position == 2) {
                        CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                        UMImage umImage = new UMImage(context, new File(path));
                        UMImage thumbImg = new UMImage(context, new File(path));
                        umImage.setThumb(thumbImg);
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage).setCallback(umShareListener).share();
                    } else if (position == 3) {
                        CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                        UMImage umImage = new UMImage(context, new File(path));
                        UMImage thumbImg = new UMImage(context, new File(path));
                        umImage.setThumb(thumbImg);
                        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(umImage).setCallback(umShareListener).share();
                    } else if (position == 4) {
                        CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                        // Hands the saved image path to the friends screen with type 2.
                        ShareFriendsActivity.show(context, 2, path);
                    } else if (position == 5) {
                        // The study-group target builds a model with message type 2 and the image
                        // path, and opens the group screen with it.
                        CreateImageSaveUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageSaveUtils.viewSaveToImage(mMenuView, imgName);
                        ShareCrowdModel model = new ShareCrowdModel();
                        model.setMsg_type(2);
                        model.setImagePath(path);
                        ShareCrowdActivity.show(context, model);
                    } else if (position == 6) {
                        CreateImageSaveUtils.layoutView(mMenuView, 1440, shareHeght);
                        String imgName = "study_" + System.currentTimeMillis();
                        String path = CreateImageSaveUtils.viewSaveToImage(mMenuView, imgName);

                        // The media scanner broadcast makes the saved file appear in the gallery,
                        // and the toast tells the user where to find it.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                    }
                    // Closed only after the image has been written and handed on.
                    loadDialog.dismiss();
                } else {
                    // The cached background must finish loading before drawing, so layout, saving
                    // and sharing all happen inside this inner callback. The dialog stays open
                    // until it completes.
                    Glide.with(context).load(PicFiles.get(bgIndex)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) bg_img.getLayoutParams();
                            textLayoutParams.height = shareHeght;
                            bg_img.setLayoutParams(textLayoutParams);
                            bg_img.setImageDrawable(resource);

                            if (position == 1) {
                                CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                                UMImage umImage = new UMImage(context, new File(path));
                                UMImage thumbImg = new UMImage(context, new File(path));
                                umImage.setThumb(thumbImg);
                                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).setCallback(umShareListener).share();
                            } else if (position == 2) {
                                CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                                UMImage umImage = new UMImage(context, new File(path));
                                UMImage thumbImg = new UMImage(context, new File(path));
                                umImage.setThumb(thumbImg);
                                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage).setCallback(umShareListener).share();
                            } else if (position == 3) {
                                CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                                UMImage umImage = new UMImage(context, new File(path));
                                UMImage thumbImg = new UMImage(context, new File(path));
                                umImage.setThumb(thumbImg);
                                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(umImage).setCallback(umShareListener).share();
                            } else if (position == 4) {
                                CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                                ShareFriendsActivity.show(context, 2, path);
                            } else if (position == 5) {
                                CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                                ShareCrowdModel model = new ShareCrowdModel();
                                model.setMsg_type(2);
                                model.setImagePath(path);
                                ShareCrowdActivity.show(context, model);
                            } else if (position == 6) {
                                CreateImageSaveUtils.layoutView(mMenuView, 1440, shareHeght);
                                String imgName = "study_" + System.currentTimeMillis();
                                String path = CreateImageSaveUtils.viewSaveToImage(mMenuView, imgName);

                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                ToastView.toast(context, "保存成功，请在手机相册查看");
                            }
                            loadDialog.dismiss();
                        }
                    });
                }


            }

            // If the avatar fails to load, only the dialog closes; no image is rendered or shared.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        // Skips the disk cache, so each share fetches the current account's avatar again. Nothing
        // is rendered until that load succeeds.
        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不进行缓存
                .into(simpleTarget);
    }

    /**
     * Divides with HALF_UP rounding to scale decimal places, using BigDecimals built from the
     * decimal string form of each double. For example, div(10, 3, 2) returns 3.33, and div(2.675,
     * 1, 2) returns 2.68, because the string "2.675" is used rather than its nearest binary value.
     * A negative scale throws IllegalArgumentException, and a zero divisor throws
     * ArithmeticException.
     */
    public static double div(double dividend, double divisorr, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisorr));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds the same offscreen image as Share after the avatar loads, names it "study" followed
     * by the current milliseconds, and opens the publish screen. That screen receives the image
     * path, the tag "study", the constructor's content text and bbsTopicBean. If the avatar fails
     * to load, only the progress dialog closes.
     */
    private void save() {
        loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View mMenuView = LayoutInflater.from(context).inflate(R.layout.create_time_record, null);

                final ImageView bg_img = (ImageView) mMenuView.findViewById(R.id.study_result_bg_img);

                TextView share_sign_tv = (TextView) mMenuView.findViewById(R.id.share_sign_tv);
                if (!TextUtils.isEmpty(sign)) {
                    share_sign_tv.setText(sign);
                }

                TextView create_time = (TextView) mMenuView.findViewById(R.id.create_time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                create_time.setText(sdf.format(System.currentTimeMillis()));

                TextView study_hour_time_tv = (TextView) mMenuView.findViewById(R.id.study_hour_time_tv);//小时
                TextView study_hour_time_unit = (TextView) mMenuView.findViewById(R.id.study_hour_time_unit);//小时单位
                TextView study_minute_time_tv = (TextView) mMenuView.findViewById(R.id.study_minute_time_tv);//分钟
                TextView study_minute_time_unit = (TextView) mMenuView.findViewById(R.id.study_minute_time_unit);//分钟单位

                TextView study_total_num_tv = (TextView) mMenuView.findViewById(R.id.study_total_num_tv);
                study_total_num_tv.setText(timeRecordInfo.getStudy_total_num() + "");
                DecimalFormat decimalFormat4 = new DecimalFormat("0.0");
                DecimalFormat decimalFormat5 = new DecimalFormat("0");
                //小时
                String hour_study = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 / 3600);
                //分钟
                String minute_study = decimalFormat5.format(timeRecordInfo.getStudy_total_time() * 60 % 3600 / 60);
                if (timeRecordInfo.getStudy_total_time() > 0) {
                    if (timeRecordInfo.getStudy_total_time() * 60 >= 3600) {
                        int hour = Integer.parseInt(hour_study);
                        if (hour > 999) {
                            study_hour_time_tv.setVisibility(View.VISIBLE);
                            study_hour_time_unit.setVisibility(View.VISIBLE);
                            study_minute_time_tv.setVisibility(View.GONE);
                            study_minute_time_unit.setVisibility(View.GONE);
                            if (hour > 9999) {
                                study_hour_time_tv.setText(div(hour, 10000) + "W");
                            } else {
                                study_hour_time_tv.setText(hour_study);
                            }
                        } else {
                            if (minute_study.equals("0")) {
                                study_hour_time_tv.setVisibility(View.VISIBLE);
                                study_hour_time_unit.setVisibility(View.VISIBLE);
                                study_minute_time_tv.setVisibility(View.GONE);
                                study_minute_time_unit.setVisibility(View.GONE);
                                study_hour_time_tv.setText(hour_study);
                            } else {
                                study_hour_time_tv.setVisibility(View.VISIBLE);
                                study_hour_time_unit.setVisibility(View.VISIBLE);
                                study_minute_time_tv.setVisibility(View.VISIBLE);
                                study_minute_time_unit.setVisibility(View.VISIBLE);
                                study_hour_time_tv.setText(hour_study);
                                study_minute_time_tv.setText(minute_study);
                            }
                        }
                    } else {
                        study_hour_time_tv.setVisibility(View.GONE);
                        study_hour_time_unit.setVisibility(View.GONE);
                        study_minute_time_tv.setVisibility(View.VISIBLE);
                        study_minute_time_unit.setVisibility(View.VISIBLE);
                        study_minute_time_tv.setText(minute_study);
                    }
                } else {
                    study_hour_time_tv.setVisibility(View.GONE);
                    study_hour_time_unit.setVisibility(View.GONE);
                    study_minute_time_tv.setVisibility(View.VISIBLE);
                    study_minute_time_unit.setVisibility(View.VISIBLE);
                    study_minute_time_tv.setText("0");
                }

                TextView user_name_tv = (TextView) mMenuView.findViewById(R.id.user_name_tv);
                user_name_tv.setText(timeRecordInfo.getNickname());
                CircleImageView user_avatar_img = (CircleImageView) mMenuView.findViewById(R.id.user_avatar_img);
                // The freshly loaded account avatar is set directly on the circular view, so the
                // saved image includes it.
                user_avatar_img.setImageDrawable(resource);
                TextView today_study_num = (TextView) mMenuView.findViewById(R.id.today_study_num);
                TextView today_hour_time_tv = (TextView) mMenuView.findViewById(R.id.today_hour_time);
                TextView today_hour_time_unit = (TextView) mMenuView.findViewById(R.id.today_hour_time_unit);
                TextView today_minute_time_tv = (TextView) mMenuView.findViewById(R.id.today_minute_time);
                TextView today_minute_time_unit = (TextView) mMenuView.findViewById(R.id.today_minute_time_unit);
                today_study_num.setText(timeRecordInfo.getToday_study_num());
                DecimalFormat decimalFormat7 = new DecimalFormat("0");
                //小时
                String today_hour = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 / 3600);
                //分钟
                String today_minute = decimalFormat7.format(timeRecordInfo.getToday_study_time() * 60 % 3600 / 60);
                if (timeRecordInfo.getToday_study_time() > 0) {
                    if (timeRecordInfo.getToday_study_time() * 60 >= 3600) {
                        int hour = Integer.parseInt(today_hour);
                        if (hour > 999) {
                            today_hour_time_tv.setVisibility(View.VISIBLE);
                            today_hour_time_unit.setVisibility(View.VISIBLE);
                            today_minute_time_tv.setVisibility(View.GONE);
                            today_minute_time_unit.setVisibility(View.GONE);
                            if (hour > 9999) {
                                today_hour_time_tv.setText(div(hour, 10000) + "W");
                            } else {
                                today_hour_time_tv.setText(today_hour);
                            }
                        } else {
                            if (today_minute.equals("0")) {
                                today_hour_time_tv.setVisibility(View.VISIBLE);
                                today_hour_time_unit.setVisibility(View.VISIBLE);
                                today_minute_time_tv.setVisibility(View.GONE);
                                today_minute_time_unit.setVisibility(View.GONE);
                                today_hour_time_tv.setText(today_hour);
                            } else {
                                today_hour_time_tv.setVisibility(View.VISIBLE);
                                today_hour_time_unit.setVisibility(View.VISIBLE);
                                today_minute_time_tv.setVisibility(View.VISIBLE);
                                today_minute_time_unit.setVisibility(View.VISIBLE);
                                today_hour_time_tv.setText(today_hour);
                                today_minute_time_tv.setText(today_minute);
                            }
                        }
                    } else {
                        today_hour_time_tv.setVisibility(View.GONE);
                        today_hour_time_unit.setVisibility(View.GONE);
                        today_minute_time_tv.setVisibility(View.VISIBLE);
                        today_minute_time_unit.setVisibility(View.VISIBLE);
                        today_minute_time_tv.setText(today_minute);
                    }
                } else {
                    today_hour_time_tv.setVisibility(View.GONE);
                    today_hour_time_unit.setVisibility(View.GONE);
                    today_minute_time_tv.setVisibility(View.VISIBLE);
                    today_minute_time_unit.setVisibility(View.VISIBLE);
                    today_minute_time_tv.setText("0");
                }

                TextView study_record_share_date = (TextView) mMenuView.findViewById(R.id.study_record_share_date);
                if (!TextUtils.isEmpty(timeRecordInfo.getDay_time())) {
                    study_record_share_date.setText("专注时间 " + timeRecordInfo.getDay_time());
                }

                TextView total_study_time_tv = (TextView) mMenuView.findViewById(R.id.total_study_time_tv);
                total_study_time_tv.setText("总计：" + timeRecordInfo.getTotal_study_time());
                final RecyclerView study_record_recyclerview = (RecyclerView) mMenuView.findViewById(R.id.study_record_recyclerview);
                StudyRecordAdapter studyRecordAdapter = new StudyRecordAdapter(context, studyResultInfoList, 3);
                study_record_recyclerview.setAdapter(studyRecordAdapter);
                studyRecordAdapter.notifyDataSetChanged(timeRecordInfo.isShow());
                study_record_recyclerview.setLayoutManager(new LinearLayoutManager(context));

                final RecyclerView study_record_date_unit = (RecyclerView) mMenuView.findViewById(R.id.study_record_date_unit);
                StudyRecordDateAdapter studyRecordDateAdapter = new StudyRecordDateAdapter(context, studyRecordDateInfoList, 3);
                study_record_date_unit.setAdapter(studyRecordDateAdapter);
                study_record_date_unit.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                final TextView mNoDataTv = (TextView) mMenuView.findViewById(R.id.no_data_tv);
                final HorizontalBarChart mBarChart = (HorizontalBarChart) mMenuView.findViewById(R.id.study_record_bar_chart);
                final LineChart mLineChart = (LineChart) mMenuView.findViewById(R.id.study_record_line_chart);
                final CustomPieChart mPieChart = (CustomPieChart) mMenuView.findViewById(R.id.study_record_chart);
                final RelativeLayout mStudyRecordLay = (RelativeLayout) mMenuView.findViewById(R.id.study_record_lay);
                // Unlike Share, this check does not test for an empty record list, so a save with
                // chart data but no records still uses the record-based height.
                if (timeRecordInfo.getYvals() == null || timeRecordInfo.getYvals().size() <= 0 || timeRecordInfo.getColors().size() <= 0) {
                    shareHeght = 2000;
                    study_record_recyclerview.setVisibility(View.GONE);
                    mLineChart.setVisibility(View.GONE);
                    mBarChart.setVisibility(View.GONE);
                    mPieChart.setVisibility(View.GONE);
                    mStudyRecordLay.setVisibility(View.GONE);
                    total_study_time_tv.setVisibility(View.GONE);
                    mNoDataTv.setVisibility(View.VISIBLE);
                } else {
                    if (tabPosition == 2) {
                        shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                        mStudyRecordLay.setVisibility(View.VISIBLE);
                        study_record_recyclerview.setVisibility(View.VISIBLE);
                        mLineChart.setVisibility(View.VISIBLE);
                        mBarChart.setVisibility(View.GONE);
                        mPieChart.setVisibility(View.GONE);
                    }else if (tabPosition == 1){
                        shareHeght = 2100;
                        mStudyRecordLay.setVisibility(View.GONE);
                        study_record_recyclerview.setVisibility(View.GONE);
                        mLineChart.setVisibility(View.GONE);
                        mBarChart.setVisibility(View.VISIBLE);
                        mPieChart.setVisibility(View.GONE);
                    }else {
                        shareHeght = studyResultInfoList.size() * 90 + 2100 + 100;
                        mStudyRecordLay.setVisibility(View.VISIBLE);
                        study_record_recyclerview.setVisibility(View.VISIBLE);
                        mLineChart.setVisibility(View.GONE);
                        mBarChart.setVisibility(View.GONE);
                        mPieChart.setVisibility(View.VISIBLE);
                    }
                    mNoDataTv.setVisibility(View.GONE);
                    total_study_time_tv.setVisibility(View.VISIBLE);
                    //显示实心饼图
                    new PieChartManagger(mPieChart).showSolidPieChart(timeRecordInfo.getYvals(), timeRecordInfo.getColors(), -1);
                    //显示线形图
                    new LineChartManager(mLineChart).showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), -1);
                    //显示条形图
                    new BarCharManager(mBarChart).showBarChart(timeRecordInfo.getList(), timeRecordInfo.getColors(), timeRecordInfo.getTime(), timeRecordInfo.getStudyNames(), timeRecordInfo.getStudyContent(), -1);
                }

                RecyclerView pie_hor_line_recyclerView = (RecyclerView) mMenuView.findViewById(R.id.pie_hor_line_recyclerView);
                StudyRecordDateAdapter pieHorLineAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 3);
                pie_hor_line_recyclerView.setAdapter(pieHorLineAdapter);
                pie_hor_line_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                // The bundled background is applied synchronously and the image is saved at once;
                // a cached background is loaded first and saved inside Glide's callback.
                if (isLocalImg) {
                    FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) bg_img.getLayoutParams();
                    textLayoutParams.height = shareHeght;
                    bg_img.setLayoutParams(textLayoutParams);
                    if (isLongImg) {
                        bg_img.setImageResource(longImgs[bgIndex]);
                    } else {
                        bg_img.setImageResource(imgs[bgIndex]);
                    }
                    CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                    String imgName = "study" + System.currentTimeMillis();

                    String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                    String content_info = content;
                    PublishActivity.show(context, path, "study", content_info, bbsTopicBean);
                    loadDialog.dismiss();
                } else {
                    Glide.with(context).load(PicFiles.get(bgIndex)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            bg_img.setImageDrawable(resource);
                            FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) bg_img.getLayoutParams();
                            textLayoutParams.height = shareHeght;
                            bg_img.setLayoutParams(textLayoutParams);
                            CreateImageUtils.layoutView(mMenuView, 1440, shareHeght);
                            String imgName = "study" + System.currentTimeMillis();

                            String path = CreateImageUtils.viewSaveToImage(mMenuView, imgName);
                            String content_info = content;
                            PublishActivity.show(context, path, "study", content_info, bbsTopicBean);
                            loadDialog.dismiss();
                        }
                    });
                }
            }


            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

        };

        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不进行缓存
                .into(simpleTarget);
    }

    /**
     * Replaces the records in place, resets the record adapter's index to -1, and stores the show
     * flag on the kept timeRecordInfo. The charts are redrawn from the timeRecordInfo argument.
     * The header fields redrawn by initView come from the kept this.timeRecordInfo, which this
     * method changes only through its show flag.
     */
    public void setData(List<StudyResultInfo> studyResultInfoList, TimeRecordInfo timeRecordInfo, boolean isShow) {
        // Skipped only when the owned list is null; it is never null after the constructor.
        if (this.studyResultInfoList != null) {
            if (this.studyResultInfoList.size() > 0) {
                this.studyResultInfoList.clear();
            }
            if (studyResultInfoList != null && studyResultInfoList.size() > 0) {
                this.studyResultInfoList.addAll(studyResultInfoList);
            }
            studyRecordAdapter.setIndex(-1);
            this.timeRecordInfo.setShow(isShow);
            studyRecordAdapter.notifyDataSetChanged(isShow);
        }

        // A null argument counts as no data, so the charts and list hide and the share height
        // becomes 2000.
        if (timeRecordInfo == null || timeRecordInfo.getYvals() == null || timeRecordInfo.getYvals().size() <= 0 || timeRecordInfo.getColors().size() <= 0) {
            shareHeght = 2000;
            studyRecordRecyclerView.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordBarChart.setVisibility(View.GONE);
            studyRecordChart.setVisibility(View.GONE);
            studyRecordLay.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            if (tabPosition == 2) {
                shareHeght = this.studyResultInfoList.size() * 90 + 2100 + 100;
                studyRecordLay.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
                studyRecordLineChart.setVisibility(View.VISIBLE);
                studyRecordBarChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.GONE);
            }else if (tabPosition == 1){
                shareHeght = 2100;
                studyRecordLay.setVisibility(View.GONE);
                studyRecordRecyclerView.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordBarChart.setVisibility(View.VISIBLE);
                studyRecordChart.setVisibility(View.GONE);
            }else {
                shareHeght = this.studyResultInfoList.size() * 90 + 2100 + 100;
                studyRecordLay.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordBarChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.VISIBLE);
            }

            noDataTv.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.VISIBLE);
            //显示实心饼图
            studyRecordChart.clear();
            pieChartManagger = new PieChartManagger(studyRecordChart);
            pieChartManagger.showSolidPieChart(timeRecordInfo.getYvals(), timeRecordInfo.getColors(), -1);
            //显示线形图
            studyRecordLineChart.clear();//清除之前生成的Chart
            lineChartManager = new LineChartManager(studyRecordLineChart);
            lineChartManager.showSolidLineChart(timeRecordInfo.getLineYvals(), timeRecordInfo.getLineNames(), -1);
            //显示条形图
            barCharManager = new BarCharManager(studyRecordBarChart);
            barCharManager.showBarChart(timeRecordInfo.getList(), timeRecordInfo.getColors(), timeRecordInfo.getTime(), timeRecordInfo.getStudyNames(), timeRecordInfo.getStudyContent(), -1);
        }
        // Refills the measuring copy and queues a new measurement. Because that measurement is
        // posted, the isLongImg checked next still holds the value from the previous measurement.
        initView(mMenuView);
        // The background is chosen again only when the long or normal state differs from the last
        // one handled here. Otherwise the current random background stays.
        if (isLoadImg != isLongImg) {
            isLoadImg = isLongImg;
            initImg();
            initBg();
        }
        // Keeps the on-screen background at the measured card height after the layout changes
        // above.
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
        textLayoutParams.height = defaultHeight;
        studyResultBgImg.setLayoutParams(textLayoutParams);
    }

    /**
     * Updates the model as well as the label, so later renders in Share and save show the new
     * date. Empty text is ignored.
     */
    public void setDayTime(String dayTime) {
        if (studyRecordShareDate != null && !TextUtils.isEmpty(dayTime)) {
            timeRecordInfo.setDay_time(dayTime);
            studyRecordShareDate.setText("专注时间 " + dayTime);
        }
    }

    /**
     * Stores the total in the model for later renders and shows it with the same prefix the layout
     * passes use. Empty text is ignored.
     */
    public void setTotalStudyTime(String total_study_time) {
        if (totalStudyTime != null && !TextUtils.isEmpty(total_study_time)) {
            timeRecordInfo.setTotal_study_time(total_study_time);
            totalStudyTime.setText("总计：" + total_study_time);
        }
    }

    /**
     * Dims the host activity's window to 30% opacity before showing, and passes the arguments
     * through unchanged.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int i, int x) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, i, x);
    }

    /**
     * Restores full opacity to the host window before dismissing. The cancel area and the publish
     * target both close the popup through this method.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Only one listener is kept; passing null stops all step, date-unit and tab events.
     */
    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * The type says which control fired: 1 previous step, 2 next step, 3 date unit chosen, 4 chart
     * tab chosen. position carries dateUnitType for types 1 to 3 and tabPosition for type 4.
     */
    public interface onSubmitListener {
        public void onSubmit(View v, int type, int position);
    }
}
