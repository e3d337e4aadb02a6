package org.pelrinia.android.module.Timing.Fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.pelrinia.android.R;
import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.DB.Picture;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

/**
 * Fragment for the study record screen. It also builds a shareable image from the statistics held
 * in its fields.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    /**
     * On the pie and line tabs, the size of this list sets the height of the share image.
     */
    private List<StudyResultInfo> lists;
    private boolean isShow = false;
    private List<PieEntry> entryList;
    private List<Integer> colorsList;
    private List<Entry> yValsList;
    private List<BarEntry> horBarList;
    private List<String> namesList;
    private List<String> studyContentList;
    private List<String> studyNamesList;
    private List<String> timeList;
    private AccountManager accountManager;
    private String content;
    private List<StudyRecordDateInfo> dateInfoList;
    private String dayTime;
    private int studyTotalNum;
    /**
     * Minutes. The share image drops the fraction before splitting the value into hours and
     * minutes.
     */
    private double studyTotalTime;
    /**
     * 0 shows the pie chart, 1 the bar chart and 2 the line chart in the share image. Any other
     * value falls into the pie branch.
     */
    private int tabPosition;
    private String today_study_num;
    /**
     * Minutes, handled by the same rules as studyTotalTime.
     */
    private double today_study_time;
    private String total_study_time;

    // 普通背景图
    private int[] imgs = {
            R.drawable.study_record_normal_bg1,
            R.drawable.study_record_normal_bg2,
            R.drawable.study_record_normal_bg3,
    };

    // 长图
    private int[] longImgs = {
            R.drawable.study_record_long_bg1,
            R.drawable.study_record_long_bg2,
            R.drawable.study_record_long_bg3,
    };

    // 本地图片
    private boolean isLocalImg = false;
    // 长图
    private boolean isLongImg = false;
    // 本地图片
    private List<File> studyPicFiles;

    /**
     * Builds the share image and opens PublishActivity with the path of the saved file. The avatar
     * loads first. For a downloaded background, that picture loads next. Only then is the view
     * laid out, saved and published. Fields are read when the loads finish, not when this is
     * called. The dialog stays up until publishing starts or the avatar load fails.
     */
    public void setPushRecordSign(final RecordSignBean data, final BbsTopicBean bbsTopicBean) {
        final LoadDialog loadDialog = new LoadDialog(context , false, "生成中");
        loadDialog.show();

        List<StudyRecordDateInfo> pieHorLineList = new ArrayList<>();
        // Marks which chart label appears selected in the image. The order matches tabPosition 0,
        // 1 and 2.
        pieHorLineList.add(new StudyRecordDateInfo("扇形图", tabPosition == 0));
        pieHorLineList.add(new StudyRecordDateInfo("条形图", tabPosition == 1));
        pieHorLineList.add(new StudyRecordDateInfo("线形图", tabPosition == 2));
        // 如果是本地图片
        final int finalI = isLocalImg ? new Random().nextInt(imgs.length) : new Random().nextInt(studyPicFiles.size());
        // Everything inside runs only once the avatar has loaded. The avatar drawable arrives as
        // resource.
        SimpleTarget target = new SimpleTarget<Drawable>(){

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                LayoutInflater inflater = LayoutInflater.from(context);
                final View shareView = inflater.inflate(R.layout.create_time_record, null);
                final ImageView studyResultBgImg = shareView.findViewById(R.id.study_result_bg_img);
                TextView shareSignTv = shareView.findViewById(R.id.share_sign_tv);
                // 箴言
                if(data.getResult() != null && !TextUtils.isEmpty(data.getResult().getStr())){
                    shareSignTv.setText(data.getResult().getStr());
                }

                TextView createTime = shareView.findViewById(R.id.create_time);
                // Stamps the day the image is made, in the default time zone, not the day of the
                // records shown.
                SimpleDateFormat bbsCommentSDF = new SimpleDateFormat("yyyy.MM.dd");
                Long strTime = System.currentTimeMillis();
                String date = bbsCommentSDF.format(strTime);
                createTime.setText(date);

                TextView studyHourTimeTv = shareView.findViewById(R.id.study_hour_time_tv);
                TextView studyHourTimeUnitTv = shareView.findViewById(R.id.study_hour_time_unit);
                TextView studyMinuteTimeTv = shareView.findViewById(R.id.study_minute_time_tv);
                TextView studyMinuteTimeUnitTv = shareView.findViewById(R.id.study_minute_time_unit);

                TextView studyTotalNumTv = shareView.findViewById(R.id.study_total_num_tv);
                studyTotalNumTv.setText(studyTotalNum +"");

                // 正常
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // Fractional minutes are dropped, then the value is turned into seconds and split.
                // Example: 125.7 becomes 125 minutes, 7500 seconds, then "2" hours and "5"
                // minutes. The product is an int, so totals above Integer.MAX_VALUE / 60 minutes
                // wrap.
                int intTime = (int) studyTotalTime;
                DecimalFormat df=new DecimalFormat("0");
                int second = intTime*60;
                String studyHourTime = df.format(second / 3600);
                String studyMinuteTime = df.format(second % 3600 / 60);
                // A zero or negative total shows "0" minutes with the hour fields hidden.
                if (intTime > 0) {
                    // 小时
                    if (second >= 3600) {
                        // The "0" pattern has no grouping separator, so the hour text parses back
                        // as a plain int.
                        int hourTime = Integer.parseInt(studyHourTime);
                        // From 1000 hours on, only hours are shown and the minutes are dropped.
                        // Above 9999 hours, the count goes through div with 10000.0 and gets a "W"
                        // suffix.
                        if (hourTime > 999) {
                            studyHourTimeTv.setVisibility(View.VISIBLE);
                            studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                            studyMinuteTimeTv.setVisibility(View.GONE);
                            studyMinuteTimeUnitTv.setVisibility(View.GONE);
                            if (hourTime > 9999) {
                                studyHourTimeTv.setText(div(hourTime, 10000.0) + "W");
                            } else {
                                studyHourTimeTv.setText(studyHourTime);
                            }
                        } else {
                            // Whole hours hide the minute pair, so 120 minutes reads as "2" hours
                            // alone.
                            if (studyMinuteTime.equals("0")) {
                                studyHourTimeTv.setVisibility(View.VISIBLE);
                                studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeTv.setVisibility(View.GONE);
                                studyMinuteTimeUnitTv.setVisibility(View.GONE);
                                studyHourTimeTv.setText(studyHourTime);
                            } else {
                                studyHourTimeTv.setVisibility(View.VISIBLE);
                                studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                                studyHourTimeTv.setText(studyHourTime);
                                studyMinuteTimeTv.setText(studyMinuteTime);
                            }
                        }
                    } else {
                        // 不足1小时
                        studyHourTimeTv.setVisibility(View.GONE);
                        studyHourTimeUnitTv.setVisibility(View.GONE);
                        studyMinuteTimeTv.setVisibility(View.VISIBLE);
                        studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                        studyMinuteTimeTv.setText(studyMinuteTime);
                    }
                } else {
                    // 如果时间是0
                    studyHourTimeTv.setVisibility(View.GONE);
                    studyHourTimeUnitTv.setVisibility(View.GONE);
                    studyMinuteTimeTv.setVisibility(View.VISIBLE);
                    studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                    studyMinuteTimeTv.setText("0");
                }

                // 头像
                TextView userNameTv = shareView.findViewById(R.id.user_name_tv);
                userNameTv.setText(accountManager.getAccount().getNickname());
                CircleImageView headImg = shareView.findViewById(R.id.user_avatar_img);
                headImg.setImageDrawable(resource);

                // 上部分
                TextView todayStudyNum = shareView.findViewById(R.id.today_study_num);
                TextView todayStudyHourTime = shareView.findViewById(R.id.today_hour_time);
                TextView todayStudyHourTimeUnit = shareView.findViewById(R.id.today_hour_time_unit);
                TextView todayStudyMinuteTime = shareView.findViewById(R.id.today_minute_time);
                TextView todayStudyMinuteTimeUnit = shareView.findViewById(R.id.today_minute_time_unit);

                todayStudyNum.setText(today_study_num);

                // 正常
                int todayIntTime = (int) today_study_time;
                DecimalFormat todayDf=new DecimalFormat("0");
                int todaySecond = todayIntTime*60;
                String todayStudyHourTi = todayDf.format(todaySecond / 3600);
                String todayStudyMinuteTi = todayDf.format(todaySecond % 3600 / 60);
                if (todayIntTime > 0) {
                    // 小时
                    if(todaySecond >= 3600){
                        int hourTime = Integer.parseInt(todayStudyHourTi);
                        if (hourTime > 999) {
                            todayStudyHourTime.setVisibility(View.VISIBLE);
                            todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                            todayStudyMinuteTime.setVisibility(View.GONE);
                            todayStudyMinuteTimeUnit.setVisibility(View.GONE);
                            if (hourTime > 9999) {
                                todayStudyHourTime.setText(div(hourTime, 10000.0) + "W");
                            } else {
                                todayStudyHourTime.setText(todayStudyHourTi);
                            }
                        } else {
                            if (todayStudyMinuteTi.equals("0")) {
                                todayStudyHourTime.setVisibility(View.VISIBLE);
                                todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyMinuteTime.setVisibility(View.GONE);
                                todayStudyMinuteTimeUnit.setVisibility(View.GONE);
                                todayStudyHourTime.setText(todayStudyHourTi);
                            } else {
                                todayStudyHourTime.setVisibility(View.VISIBLE);
                                todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyMinuteTime.setVisibility(View.VISIBLE);
                                todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyHourTime.setText(todayStudyHourTi);
                                todayStudyMinuteTime.setText(todayStudyMinuteTi);
                            }
                        }
                    }else{
                        // 不足1小时
                        todayStudyHourTime.setVisibility(View.GONE);
                        todayStudyHourTimeUnit.setVisibility(View.GONE);
                        todayStudyMinuteTime.setVisibility(View.VISIBLE);
                        todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                        todayStudyMinuteTime.setText(todayStudyMinuteTi);
                    }
                }else{
                    // 如果时间是0
                    todayStudyHourTime.setVisibility(View.GONE);
                    todayStudyHourTimeUnit.setVisibility(View.GONE);
                    todayStudyMinuteTime.setVisibility(View.VISIBLE);
                    todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                    todayStudyMinuteTime.setText("0");
                }

                TextView timeTitleTv = shareView.findViewById(R.id.study_record_share_date);
                // Without dayTime, the default title from the layout remains.
                if (!TextUtils.isEmpty(dayTime)) {
                    timeTitleTv.setText("专注时间 " + dayTime);
                }

                TextView totalStudyTimeTv = shareView.findViewById(R.id.total_study_time_tv);
                totalStudyTimeTv.setText("总计：" + total_study_time);

                RecyclerView studyRecordRecyclerView = shareView.findViewById(R.id.study_record_recyclerview);
                StudyRecordAdapter recordAdapter = new StudyRecordAdapter(context, lists, 2);
                studyRecordRecyclerView.setAdapter(recordAdapter);
                recordAdapter.notifyDataSetChanged(isShow);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                studyRecordRecyclerView.setLayoutManager(linearLayoutManager);

                RecyclerView studyRecordDate = shareView.findViewById(R.id.study_record_date_unit);
                StudyRecordDateAdapter dateAdapter = new StudyRecordDateAdapter(context, dateInfoList, 3);
                studyRecordDate.setAdapter(dateAdapter);
                LinearLayoutManager linearLayoutManager123 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                studyRecordDate.setLayoutManager(linearLayoutManager123);

                final TextView noDataTv = shareView.findViewById(R.id.no_data_tv);
                final HorizontalBarChart studyRecordBarChart = shareView.findViewById(R.id.study_record_bar_chart);
                final LineChart studyRecordLineChart = shareView.findViewById(R.id.study_record_line_chart);
                final CustomPieChart studyRecordChart = shareView.findViewById(R.id.study_record_chart);

                // 有数据
                final int[] shareHeight = {2100};
                final RelativeLayout studyRecordLay = shareView.findViewById(R.id.study_record_lay);
                // colorsList is read without a null check, so it must be non-null whenever
                // entryList has entries. The tab only decides what is visible.
                if (entryList != null && entryList.size() > 0 && colorsList.size() > 0) {
                    if (tabPosition == 2) {
                        // The pie and line tabs also show the record list. Each row adds 90, plus
                        // a margin of 100: 5 rows give 2100 + 450 + 100 = 2650. The bar tab keeps
                        // 2100, and no data uses 2000.
                        shareHeight[0] = 2100+(lists.size()*90)+100;
                        studyRecordLay.setVisibility(View.VISIBLE);
                        studyRecordRecyclerView.setVisibility(View.VISIBLE);
                        studyRecordLineChart.setVisibility(View.VISIBLE);
                        studyRecordBarChart.setVisibility(View.GONE);
                        studyRecordChart.setVisibility(View.GONE);

                    } else if (tabPosition == 1) {
                        studyRecordLay.setVisibility(View.GONE);
                        studyRecordRecyclerView.setVisibility(View.GONE);
                        studyRecordLineChart.setVisibility(View.GONE);
                        studyRecordBarChart.setVisibility(View.VISIBLE);
                        studyRecordChart.setVisibility(View.GONE);
                    } else {
                        shareHeight[0] = 2100+(lists.size()*90)+100;
                        studyRecordLay.setVisibility(View.VISIBLE);
                        studyRecordRecyclerView.setVisibility(View.VISIBLE);
                        studyRecordLineChart.setVisibility(View.GONE);
                        studyRecordBarChart.setVisibility(View.GONE);
                        studyRecordChart.setVisibility(View.VISIBLE);
                    }

                    noDataTv.setVisibility(View.GONE);
                    totalStudyTimeTv.setVisibility(View.VISIBLE);

                    // All three charts get data whatever the tab. Only the visible one ends up in
                    // the image.
                    PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);
                    pieChartManagger.showSolidPieChart(entryList,colorsList, -1);

                    LineChartManager manager = new LineChartManager(studyRecordLineChart);
                    manager.showSolidLineChart(yValsList, namesList, -1);

                    BarCharManager barCharManager = new BarCharManager(studyRecordBarChart);
                    barCharManager.showBarChart(horBarList, colorsList, timeList, studyNamesList, studyContentList, -1);

                }else{
                    shareHeight[0] = 2000;
                    studyRecordRecyclerView.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                    studyRecordBarChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    studyRecordLay.setVisibility(View.GONE);
                    totalStudyTimeTv.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);

                }

                RecyclerView pie_hor_line_recyclerView = shareView.findViewById(R.id.pie_hor_line_recyclerView);
                StudyRecordDateAdapter recordDateAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 3);
                pie_hor_line_recyclerView.setAdapter(recordDateAdapter);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                pie_hor_line_recyclerView.setLayoutManager(linearLayoutManager2);

                if(isLocalImg){
                    // The background's parent in create_time_record must be a FrameLayout, or this
                    // cast fails. Its height matches the output height, so the background covers
                    // the whole image.
                    FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                    laParams.height = shareHeight[0];
                    studyResultBgImg.setLayoutParams(laParams);
                    // 长图
                    if(isLongImg){
                        studyResultBgImg.setImageResource(longImgs[finalI]);
                    }else{
                        studyResultBgImg.setImageResource(imgs[finalI]);
                    }
                    // 生成本地图像
                    CreateImageUtils.layoutView(shareView, 1440, shareHeight[0]);
                    // The millisecond timestamp keeps file names apart between shares.
                    String name =  "study" + System.currentTimeMillis();
                    String path = CreateImageUtils.viewSaveToImage(shareView, name);

                    String className = "study";
                    // Reads the field at save time. The local of the same name only shadows it.
                    String content = StudyRecordFragment.this.content;
                    PublishActivity.show(context, path, className, content, bbsTopicBean);
                    loadDialog.dismiss();
                }else{
                    // context must be an Activity here. The image is built only after the
                    // downloaded background is ready, then follows the same layout, save and
                    // publish steps as the local branch.
                    Glide.with((Activity) context).load(studyPicFiles.get(finalI)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            studyResultBgImg.setImageDrawable(resource);

                            FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                            laParams.height = shareHeight[0];
                            studyResultBgImg.setLayoutParams(laParams);
                            // 生成本地图像
                            CreateImageUtils.layoutView(shareView, 1440, shareHeight[0]);
                            String name =  "study" + System.currentTimeMillis();
                            String path = CreateImageUtils.viewSaveToImage(shareView, name);

                            String className = "study";
                            String content = StudyRecordFragment.this.content;
                            PublishActivity.show(context, path, className, content, bbsTopicBean);
                            loadDialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed avatar load ends the flow: nothing is built or published.
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        // No disk caching, so each share fetches the avatar again.
        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    // 检查图片
    private void initStudyImg(){
        // Chooses between bundled backgrounds (isLocalImg true) and downloaded pictures in the
        // pelrinia/pic folder of the external cache. getExternalCacheDir returns null when shared
        // storage is unavailable. In that case neither isLocalImg nor studyPicFiles changes.
        if(BaseApp.getContext().getExternalCacheDir() != null && !TextUtils.isEmpty(BaseApp.getContext().getExternalCacheDir().getAbsolutePath())){
            File root = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");

            // listFiles gives null when the folder is missing or unreadable. That case falls back
            // to the bundled images.
            File[] files = root.listFiles();
            if(files != null){
                // Cleared on each run so repeated checks do not stack duplicates. studyPicFiles
                // must already be non-null.
                if(studyPicFiles.size() > 0){
                    studyPicFiles.clear();
                }

                // isLongImg decides which database list is matched against the folder.
                List<Picture> paths = isLongImg ? DBUtils.getInstance(context).getStudyRecordLongPic() : DBUtils.getInstance(context).getStudyRecordNormalPic();
                // 数据库存有数据
                if(paths != null && paths.size() > 0){
                    // 文件夹存有数据
                    if(files.length > 0){
                        // Set false here and kept false only if some file passes the existence
                        // check below.
                        isLocalImg = false;
                        for(int i = 0; i < paths.size(); i++){
                            // Only pictures recorded in the chosen database list and still on disk
                            // are used. Other files in the folder are ignored.
                            File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", paths.get(i).getName());
                            if(file.exists()){
                                studyPicFiles.add(file);
                            }
                        }

                        if(studyPicFiles.size()>0){
                            isLocalImg = false;
                        }else{
                            // 文件夹没文件
                            isLocalImg = true;
                        }
                    }else{
                        // 文件夹没数据
                        isLocalImg = true;
                    }
                }else{
                    // 数据库无数据
                    isLocalImg = true;
                }
            }else{
                // 文件是空的，使用本地背景图片
                isLocalImg = true;
            }
        }
    }

}
