package org.pelrinia.android.module.Timing.Fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.CombinedChartManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.pop.TimeResultPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TodoRecordResult;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.pelrinia.android.module.Timing.Model.XiGuanRecordResult;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.melrodor.mvp.cache.ACache;

public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //统计相关的
    private String uid;
    @BindView(R.id.time_todo_date)
    TextView timeTodoDate;
    @BindView(R.id.time_todo_chart)
    CombinedChart timeTodoChart;//组合图,统计待办记录的
    @BindView(R.id.time_xiguan_chart)
    LineChart timeXiguanChart;//折线图,统计习惯记录的
    @BindView(R.id.time_todo_no_data_lay)
    LinearLayout timeTodoNoDataLay;
    private Date nowDate,dateNowDay;//传给后台的参数时间

    private TimeResultPopWindows timeResultPopWindows;

    private ACache aCache;
    private String qrCodeUrl;

    private boolean isShowPop = true;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_record;
    }

    /**
     * Pulls the largest and smallest accuracy1 from list1 into list2 as pairs (max, then min),
     * then repeats on what is left until list1 is empty. A single leftover element is appended
     * alone. For [3,1,2] the result is [3,1,2]. The caller's list1 is emptied, and list2 is
     * appended to rather than replaced. An empty list1 throws at the first get(0).
     */
    private List<StudyResultInfo> sort(List<StudyResultInfo> list1,List<StudyResultInfo> list2,int j){//最大最小提取

        double max;
        int max_int=0;
        double min;
        int min_int=0;


        // Strict > and < keep the first index among equal values. If every value is equal, max_int
        // and min_int both stay 0, so that element goes into list2 twice and is removed once. For
        // [5,5] the result is [5,5,5].
        max=list1.get(0).getAccuracy1();//我标注的随意一个值（可能刚好是最大or最小的，但是没关系。）
        min=list1.get(0).getAccuracy1();//同理，也是随意标

        for(int i=0;i<list1.size();i++){
            if(list1.get(i).getAccuracy1()>max){
                max=list1.get(i).getAccuracy1();
                max_int = i;
            }

            if(list1.get(i).getAccuracy1()<min){
                min=list1.get(i).getAccuracy1();
                min_int = i;
            }

            // The maxima are only saved once the whole remaining list has been scanned.
            if(i==list1.size()-1){//已经遍历完这组数组了,保存最大最小然后清0

                //每次遍历完后就存储掉这两个数
                list2.add(list1.get(max_int));
                list2.add(list1.get(min_int));

                if(min_int>max_int){
                    //这里注意，list1组的移除元素如下，一定要先移除后面元素，再移除前面的。否则min_int值也会随之变化！！！
                    list1.remove(min_int);
                    list1.remove(max_int);
                    if(list1.size()==0){
                        //说明元素删完了，最小最大都被提取过，去除0此否则max为list索引越界
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }else if(min_int<max_int){
                    list1.remove(max_int);
                    list1.remove(min_int);
                    if(list1.size()==0){
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }else{//没有差别，表示最大最小是同一个了
                    list1.remove(min_int);
                    if(list1.size()==0){
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }

                //特殊情况,表示前面的两组就是最大最小值
                if(list1.size()==1){
                    //说明剩一个元素了就保存下
                    list2.add(list1.get(0));
                    return list2;
                }else if(list1.size()==0){
                    return list2;
                }

                //清0需要重新排序相当于另外一组
                max_int=0;
                min_int=0;
                // The loop then moves i to 1. Index 0 is still covered because max, min, max_int
                // and min_int have just been reset to element 0.
                i=0;//一定要归0
            }
        }
        // Every non-empty list1 returns inside the loop before reaching here.
        return null;
    }


    public void setWeekData(WeekStudyResult result, TimeOverInfo timeOverInfo, BbsTopicBean bean, StudyResultInfo studyResultInfo, View view) {
        view.setEnabled(true);

        // Both dates must split on "-" into at least three parts. "Y-M-D" and "Y-M2-D2" give the
        // label "Y/M/D-M2/D2", so the Sunday year is dropped.
        String [] mondays = result.getResult().getDate().getMonday().split("-");
        String [] sundays = result.getResult().getDate().getSunday().split("-");

        timeOverInfo.setWeek(mondays[0] + "/"+mondays[1]+"/"+mondays[2]+"-" +sundays[1]+"/"+sundays[2]);

        timeOverInfo.setWeek_minute(""+result.getResult().getTotal_minute());

        // An existing popup is reused. A new one is built, with this call's bean and timeOverInfo,
        // only after the old one has been dismissed and this field nulled.
        if (timeResultPopWindows == null){
            timeResultPopWindows = new TimeResultPopWindows(context,bean,timeOverInfo);
        };
        if (!timeResultPopWindows.isShowing()){
            timeResultPopWindows.showAtLocation(context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timeResultPopWindows = null;
            }
        });
    }

    public void getTodoRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        // A new SimpleDateFormat is made per call because SimpleDateFormat is not thread-safe to
        // share. nowDate must already be set, or format throws.
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getTodoRecorData(getActivity(), map);
    }

    public void getXiGuanRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getXiGuanRecorData(getActivity(), map);
    }

    public void getMubiaoRecorData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getMubiaoRecorData(getActivity(), map);
    }

    public void setTodoRecordData(TodoRecordResult result) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        timeTodoDate.setText("待办统计 " + formatDate.format(nowDate));

        if (result.getResult() != null && result.getResult().size() > 0){
            timeTodoNoDataLay.setVisibility(View.GONE);
            timeTodoChart.setVisibility(View.VISIBLE);
            timeXiguanChart.setVisibility(View.GONE);
        }else{
            timeTodoNoDataLay.setVisibility(View.VISIBLE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.GONE);
            return;
        }

        CombinedChartManager combinedChartManager = new CombinedChartManager(timeTodoChart);

        List<String> nameList = new ArrayList<>();//存放X轴坐标名称
        List<Float> valueList = new ArrayList<>();//存放学习时间
        List<Float> countList = new ArrayList<>();//存放学习次数
        for (int i = 0; i < result.getResult().size(); i ++){
            nameList.add(getStrDateDay(result.getResult().get(i).getDate() + ""));//时间戳转换MM.dd
            valueList.add( (float) result.getResult().get(i).getTotal_minute());//时长,min
            countList.add(Float.valueOf(result.getResult().get(i).getTotal_num()));//次数
        }

        //获取时长和次数的最大最小值
        float minTime = Collections.min(valueList);
        float maxTime = Collections.max(valueList);
        float minCount = Collections.min(countList);
        float maxCount = Collections.max(countList);
        //解决可能存在maxTime-minTime很小的情况
        if ((maxTime-minTime) < 10 ){
            maxTime = maxTime + 10;
        }
        //解决可能存在maxCount-minCount很小的情况
        if ((maxCount-minCount) < 10 ){
            maxCount = maxCount + 5;
        }
        combinedChartManager.showCombinedChart(nameList,valueList,countList
                ,"柱状图为每日待办学习总时长","线形图为每次待办专注总次数",
                GetResourcesUitils.getColor(context,R.color.main_color),
                GetResourcesUitils.getColor(context,R.color.tv_topic_purple),
                minCount,maxCount,maxTime,minTime);
    }

    public void setXiGuanRecordData(XiGuanRecordResult result) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        timeTodoDate.setText("待办统计 " + formatDate.format(nowDate));
        if (result.getResult() != null && result.getResult().size() > 0 &&
                result.getResult().get(0).getTiming_todo_list() != null && result.getResult().get(0).getTiming_todo_list().size() > 0){
            timeTodoNoDataLay.setVisibility(View.GONE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.VISIBLE);
        }else{
            timeTodoNoDataLay.setVisibility(View.VISIBLE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.GONE);
            return;
        }

        //再展示习惯数据
        List<List<Entry>> lists = new ArrayList<>();
        List<String> nameList = new ArrayList<>();//存放X轴坐标名称
        List<String> color = new ArrayList<>();//每条线颜色

        //X轴坐标名称
        for (int k = 0; k < result.getResult().size(); k ++){
            nameList.add(getStrDateDay(result.getResult().get(k).getDate()+""));
        }
        // The number of lines comes from the first day's list. Line i takes item i of each day. A
        // day with fewer items leaves a gap in that line, and items beyond the first day's count
        // are not drawn.
        for (int i = 0; i < result.getResult().get(0).getTiming_todo_list().size(); i ++){
            List<Entry> list = new ArrayList<>();
            for(int j = 0; j < result.getResult().size(); j ++){
                for(int k = 0; k < result.getResult().get(j).getTiming_todo_list().size(); k ++){
                    if (k == i){
                        list.add(new Entry(j,(float) result.getResult().get(j).getTiming_todo_list().get(k).getPercentage()));
                    }
                }
            }
            color.add(colorStr[i%20]);//按顺序循环取颜色
            lists.add(list);
        }

        LineChartManager lineChartManager = new LineChartManager(timeXiguanChart);
        // The Y axis is fixed at 0 to 100 for percentage values.
        lineChartManager.showMoreLineChart(lists, nameList, color, Color.BLACK,0,100);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // nowDate and dateNowDay are changed in place, so both must exist before the first
        // refresh.
        nowDate.setTime(System.currentTimeMillis());//当前时间

        getTodayData();

        isShowPop = false;

        long nowTime = System.currentTimeMillis();//获取当前时间戳

        // Rounds down to UTC midnight, shifts back by the raw zone offset (daylight saving not
        // included), then adds one day minus 1 s. At UTC+8 and local 12:00, the UTC midnight of
        // that date is local 08:00. Minus 8 h gives local 00:00, and adding 86,399,000 ms gives
        // 23:59:59.
        long dateNow =(nowTime/(24 * 60 * 60 * 1000)* (24 * 60 * 60 * 1000)) - TimeZone.getDefault().getRawOffset()
                + (24 * 60 * 60 * 1000) - 1000;//算出今日23:59:59
        dateNowDay.setTime(dateNow);//带时分秒,结束时间

        getData();

        getTotalRecordData();

        getYearData(1);

        getRoutineData(1);

        getVipData();

        this.refreshLayout.finishRefresh();
    }

    public static String getStrDateDay(String time){
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        // time is in epoch seconds, so it is scaled to milliseconds. A non-numeric string throws
        // NumberFormatException.
        String date = format.format(1000L * Long.valueOf(time));
        return date;
    }

    public void setWxQRCodeData(WxQRCodeResult result) {
        // A null or empty URL returns early, so the previously cached "qrCodeUrl" value stays in
        // place.
        if (result == null || TextUtils.isEmpty(result.getResult().getUrl())){
            return;
        }

        qrCodeUrl = result.getResult().getUrl();

        aCache.put("qrCodeUrl",qrCodeUrl);

    }
}
