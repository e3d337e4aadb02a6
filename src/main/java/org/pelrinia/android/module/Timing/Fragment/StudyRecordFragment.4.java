package org.pelrinia.android.module.Timing.Fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;

/**
 * Shows one day's study record as pie, line and horizontal bar charts plus a list, and mirrors the
 * same data into a popup when it is open.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {
    @BindView(R.id.look_study_record)
    TextView lookStudyRecord;
    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;
    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart;
    @BindView(R.id.study_record_date)
    TextView studyRecordDate;
    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart;
    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart;
    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;
    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;
    @BindView(R.id.total_study_time)
    TextView totalStudyTime;
    private double today_study_time;
    private  String total_study_time;
    private int total_study_days;
    private String today_study_num;
    private String content;
    private String dayTime;
    private String startTime;
    private String endTime;
    private String[] name = {"日","周","月","季","年","自定义"};
    private List<StudyResultInfo> lists;
    private StudyRecordAdapter studyRecordAdapter;
    private TimeRecordPopWindows timeRecordPopWindows;
    private int tabPosition;
    private int timeType;
    private int type = 1;
    private List<PieEntry> entryList;
    private List<Integer> colorsList;
    private List<Entry> yValsList;
    private List<String> namesList;
    private List<BarEntry> horBarList;
    private List<String> timeList;
    private List<String> studyContentList;
    private List<String> studyNamesList;
    private boolean isShow = false;

    /**
     * Builds one row per study name from room and timing entries, folds rows with small shares
     * into "其他", then redraws the charts and the popup.
     */
    public void setDayRecordData(DayStudyResult dayStudyResult) {
        content = "今日专注了"+dayStudyResult.getResult().getTotal_num()+"次学习";
        today_study_num = dayStudyResult.getResult().getTotal_num()+"";
        total_study_days = dayStudyResult.getResult().getTotal_study_days();
        // The date must split on '-' into at least three parts, or the indexing below throws.
        String []date = dayStudyResult.getResult().getDate().split("-");
        studyRecordDate.setText("专注时间 "+date[0]+"-"+date[1]+"-"+date[2]);
        startTime = date[0]+"-"+date[1]+"-"+date[2];
        endTime = date[0]+"-"+date[1]+"-"+date[2];
        dayTime = date[0]+"."+date[1]+"."+date[2];
        total_study_time = getTimeStr((int) dayStudyResult.getResult().getTotal_minute());
        String totalTime = "总计："+total_study_time;
        today_study_time = dayStudyResult.getResult().getTotal_minute();
        // Above 600 minutes timeType is 1; exactly 600 or less gives 2.
        if(dayStudyResult.getResult().getTotal_minute() > 600){
            timeType = 1;
            div(dayStudyResult.getResult().getTotal_minute(),60,1);
            if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }else {
            timeType = 2;
            if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }

        }
        totalStudyTime.setText(totalTime);
        if (lists !=null && lists.size() > 0){
            lists.clear();
        }
        // Old pie data is cleared before this call builds new data.
        if (studyRecordChart.getData()!=null && studyRecordChart.getData().getDataSets().size()>0){
            studyRecordChart.clear();
        }
        // The empty state is shown only when there is no timing entry and room_list is null.
        // Otherwise the method goes on to build the charts.
        if (dayStudyResult.getResult().getTiming_list()==null ||
                dayStudyResult.getResult().getTiming_list().size() <=0){
            if (dayStudyResult.getResult().getRoom_list() == null){
                clearList();
                lookStudyRecord.setVisibility(View.GONE);
                pieHorLineLay.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.GONE);
                totalStudyTime.setVisibility(View.GONE);
                studyRecordNoDataLay.setVisibility(View.VISIBLE);
                studyRecordChart.setVisibility(View.GONE);
                studyRecordRecyclerView.setVisibility(View.GONE);
                if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                    // Null data tells the open popup that the day has no record.
                    timeRecordPopWindows.setData(null,null ,isShow);
                }

                return;
            }
        }
        lookStudyRecord.setVisibility(View.VISIBLE);
        pieHorLineLay.setVisibility(View.VISIBLE);
        totalStudyTime.setVisibility(View.VISIBLE);
        studyRecordNoDataLay.setVisibility(View.GONE);
        // Tab 2 shows the line chart with the list, tab 1 only the horizontal bar chart, and any
        // other tab the pie chart with the list.
        if (tabPosition == 2){
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }else if (tabPosition == 1){
            studyRecordRecyclerView.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.VISIBLE);

        }else {
            studyRecordChart.setVisibility(View.GONE);
            studyRecordChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }
        List<PieEntry> list = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();//饼状图颜色
        List<Entry> yVals = new ArrayList<>();//图形时长
        List<String> names = new ArrayList<>();
        List<BarEntry> horBarList = new ArrayList<>();
        List<String> time = new ArrayList<>();
        List<String> studyContentList = new ArrayList<>();
        List<String> studyNames = new ArrayList<>();
        // new_room_list takes priority; room_list is read only when the first new_room_list entry
        // has no positive whole minutes.
        if(getNew_room_list(dayStudyResult)){
            if (lists !=null && lists.size() > 0){
                lists.clear();
            }
            if (studyRecordChart.getData()!=null && studyRecordChart.getData().getDataSets().size()>0){
                studyRecordChart.clear();
            }
            // Entries with the same name collapse into one row: the count rises by one, and
            // minutes and share are added.
            for (int i = 0; i < dayStudyResult.getResult().getNew_room_list().size(); i++){
                boolean isLabel = false;
                int index = 0;
                if (lists.size()>0){
                    for (int o = 0; o<lists.size(); o++){
                        if (dayStudyResult.getResult().getNew_room_list().get(i).getName().equals(lists.get(o).getName())){
                            index = o;
                            isLabel = true;
                        }
                    }
                    if (isLabel){
                        StudyResultInfo resultInfo = lists.get(index);
                        lists.get(index).setName(resultInfo.getName());
                        lists.get(index).setCount(resultInfo.getCount() + 1);
                        // room_minutes is a string; text that is not a number makes Double.valueOf
                        // throw NumberFormatException.
                        lists.get(index).setMin(resultInfo.getMin() + Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                        lists.get(index).setType(resultInfo.getType());
                        lists.get(index).setDate(resultInfo.getDate());
                        lists.get(index).setAccuracy1(resultInfo.getAccuracy1()+getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));

                    } else {
                        StudyResultInfo resultInfo = new StudyResultInfo();
                        resultInfo.setDate(dayStudyResult.getResult().getDate());
                        resultInfo.setName(dayStudyResult.getResult().getNew_room_list().get(i).getName());
                        resultInfo.setType(type);
                        resultInfo.setCount(1);
                        resultInfo.setMin(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                        resultInfo.setAccuracy1(getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
                        lists.add(resultInfo);

                    }
                } else {
                    StudyResultInfo resultInfo = new StudyResultInfo();
                    resultInfo.setDate(dayStudyResult.getResult().getDate());
                    resultInfo.setName(dayStudyResult.getResult().getNew_room_list().get(i).getName());
                    resultInfo.setType(type);
                    resultInfo.setCount(1);
                    resultInfo.setMin(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                    resultInfo.setAccuracy1(getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
                    lists.add(resultInfo);
                }
            }
        }
        else if (dayStudyResult.getResult().getRoom_list() != null){
            StudyResultInfo resultInfo = new StudyResultInfo();
            // room_list always becomes a single row named "连麦学习" with count 1.
            resultInfo.setName("连麦学习");
            resultInfo.setMin(Double.parseDouble(dayStudyResult.getResult().getRoom_list().getRoom_minutes()));
            resultInfo.setCount(1);
            resultInfo.setAccuracy1(getAccuracy1(new Double(dayStudyResult.getResult().getRoom_list().getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
            lists.add(resultInfo);
        }
        // Timing entries merge into rows already made from room entries, so a room and a timer
        // with the same name share one row.
        if(dayStudyResult.getResult().getTiming_list() != null && dayStudyResult.getResult().getTiming_list().size() > 0){
            for (int i = 0; i < dayStudyResult.getResult().getTiming_list().size(); i++){
                boolean isLabel = false;
                int index = 0;
                if (lists.size()>0){
                    for (int o = 0; o<lists.size(); o++){
                        if (dayStudyResult.getResult().getTiming_list().get(i).getName().equals(lists.get(o).getName())){
                            index = o;
                            isLabel = true;
                        }
                    }
                    if (isLabel){
                        StudyResultInfo resultInfo = lists.get(index);
                        lists.get(index).setName(resultInfo.getName());
                        lists.get(index).setCount(resultInfo.getCount() + 1);
                        lists.get(index).setMin(resultInfo.getMin() + dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                        lists.get(index).setType(resultInfo.getType());
                        lists.get(index).setDate(resultInfo.getDate());
                        lists.get(index).setAccuracy1(resultInfo.getAccuracy1()+getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                    } else {
                        StudyResultInfo resultInfo = new StudyResultInfo();
                        resultInfo.setDate(dayStudyResult.getResult().getDate());
                        resultInfo.setName(dayStudyResult.getResult().getTiming_list().get(i).getName());
                        resultInfo.setType(type);
                        resultInfo.setCount(1);
                        resultInfo.setMin(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                        resultInfo.setAccuracy1(getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                        lists.add(resultInfo);
                    }
                } else {
                    StudyResultInfo resultInfo = new StudyResultInfo();
                    resultInfo.setDate(dayStudyResult.getResult().getDate());
                    resultInfo.setName(dayStudyResult.getResult().getTiming_list().get(i).getName());
                    resultInfo.setType(type);
                    resultInfo.setCount(1);
                    resultInfo.setMin(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                    resultInfo.setAccuracy1(getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                    lists.add(resultInfo);
                }
            }
        }
        // The order comes from StudyResultInfo's own compareTo.
        Collections.sort(lists);
        // Rows with a share of 2.00 or less are summed into one "其他" row. Its count is the number
        // of folded rows, not sessions. Shares 50, 48.5 and 1.5 become the rows 50, 48.5 and 其他
        // 1.5.
        StudyResultInfo studyResultInfo = new StudyResultInfo();
        studyResultInfo.setName("其他");
        for (int o = 0; o < lists.size(); o++) {
            if (lists.get(o).getAccuracy1() <= 2.00) {
                studyResultInfo.setMin(studyResultInfo.getMin()+ lists.get(o).getMin());
                studyResultInfo.setCount(studyResultInfo.getCount() + 1);
                studyResultInfo.setAccuracy1(studyResultInfo.getAccuracy1() + lists.get(o).getAccuracy1());
            }
        }
        // The small rows are removed only after the loop above has summed them. An iterator is
        // used so removing during the walk skips no element.
        Iterator<StudyResultInfo> ite = lists.iterator();
        while (ite.hasNext()){
            StudyResultInfo resultInfo = ite.next();
            if (resultInfo.getAccuracy1() <= 2.00) {
                ite.remove();
            }
        }

        // Added after sorting, so "其他" always comes last, and only when something was folded into
        // it.
        if (studyResultInfo.getAccuracy1() > 0){
            lists.add(studyResultInfo);
        }

        if (lists.size()>0){
            int num = 0;
            for (int i = 0; i<lists.size(); i++){
                lists.get(i).getType();
                String name = lists.get(i).getName();
                // Names longer than 7 characters keep their first 6 and get "..."; a 7-character
                // name is kept whole.
                if (name.length() > 7){
                    name = name.substring(0,6)+"...";
                }
                // Bar and line values truncate minutes to int, while the pie entry keeps the
                // fractional minutes as float.
                horBarList.add(new BarEntry(i,Double.valueOf(lists.get(i).getMin()).intValue()));
                time.add(Double.valueOf(lists.get(i).getMin()).intValue()+"");
                // Every row's text uses the day's total_num, not the row's own count.
                studyContentList.add(lists.get(i).getMin()+"min "+lists.get(i).getAccuracy1()+"%"+dayStudyResult.getResult().getTotal_num()+"次");
                studyNames.add(name);
                yVals.add(new BarEntry(i, Double.valueOf(lists.get(i).getMin()).intValue()));
                names.add(name);
                list.add(new PieEntry((float) lists.get(i).getMin(),name));
                // The modulo cycles through colorStr, so rows beyond its length reuse colors from
                // the start.
                num = num%colorStr.length;
                colors.add(Color.parseColor(colorStr[num]));
                num++;
            }
        }
        List<StudyResultInfo> lists1 = new ArrayList<>();
        lists1.addAll(lists);
        List<StudyResultInfo> retList = sort(lists1,new ArrayList<StudyResultInfo>(),lists1.size());
        // Duplicates are found through StudyResultInfo's equals and hashCode. The number left
        // decides how many pie and bar colors are built.
        HashSet hashSet = new HashSet();
        Iterator it = retList.iterator();//去除重复项
        while (it.hasNext()) {
            if (!hashSet.add(it.next())) {
                it.remove();
            }
        }
        int num = 0;
        for (int i = 0; i<retList.size(); i++){
            String name = retList.get(i).getName();
            if (name.length() > 7){
                name = name.substring(0,6);
            }
            num = num%colorStr.length;
            colorsList.add(Color.parseColor(colorStr[num]));
            num++;
        }
        // The field lists are emptied and refilled in place. clearList tolerates null fields, but
        // the addAll calls below need them to exist already.
        clearList();
        entryList.addAll(list);
        // The local colorsList, horBarList and studyContentList shadow the fields, so "this." is
        // needed to reach the fields.
        this.colorsList.addAll(colorsList);
        this.yValsList.addAll(yVals);
        this.namesList.addAll(names);
        this.horBarList.addAll(horBarList);
        this.timeList.addAll(time);
        this.studyContentList.addAll(studyContentList);
        this.studyNamesList.addAll(studyNames);
        studyRecordAdapter.setIndex(-1);
        isShow = true;
        studyRecordAdapter.notifyDataSetChanged(true);
        new PieChartManagger(studyRecordChart).showSolidPieChart(list, colorsList, Color.BLACK);
        new LineChartManager(studyRecordLineChart).showSolidLineChart(yVals, names, Color.BLACK);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
        // Height is one dp_25 per row plus dp_120 for fewer than 4 rows, or plus dp_10 from 4 rows
        // on. So 3 rows get 3·dp_25+dp_120 and 4 rows get 4·dp_25+dp_10.
        if (time.size() < 4){
            linearParams.height = time.size()*(int)getResources().getDimension(R.dimen.dp_25)+(int)getResources().getDimension(R.dimen.dp_120);
        } else {
            linearParams.height = time.size()*(int)getResources().getDimension(R.dimen.dp_25)+(int)getResources().getDimension(R.dimen.dp_10);
        }
        // Setting the params again makes the view take the new height. Changing the field alone
        // would not lay it out again.
        studyRecordHorChart.setLayoutParams(linearParams);//使layout更新
        new BarCharManager(studyRecordHorChart).showBarChart(horBarList, colorsList, time, studyNames, studyContentList,Color.BLACK);
        // The popup is updated only while it is showing. It gets the refilled field lists for pie
        // entries and colors, and the local lists for the rest.
        if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
            TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
            timeRecordInfo.setYvals(entryList);
            timeRecordInfo.setColors(this.colorsList);
            timeRecordInfo.setLineYvals(yVals);
            timeRecordInfo.setLineNames(names);
            timeRecordInfo.setList(horBarList);
            timeRecordInfo.setTime(time);
            timeRecordInfo.setStudyNames(studyNames);
            timeRecordInfo.setStudyContent(studyContentList);
            timeRecordPopWindows.setData(lists,timeRecordInfo ,isShow);
        }
    }

    /**
     * True only when new_room_list is non-empty and its first entry's room_minutes parses to more
     * than 0 after truncation to int, so "0.5" gives false. Later entries are not checked.
     */
    private boolean getNew_room_list(DayStudyResult dayStudyResult){
        if (dayStudyResult.getResult().getNew_room_list() != null && dayStudyResult.getResult().getNew_room_list().size() > 0){
            if (!TextUtils.isEmpty(dayStudyResult.getResult().getNew_room_list().get(0).getRoom_minutes())){
                return Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(0).getRoom_minutes()).intValue()>0;
            }
        }
        return false;
    }
    //获取列表中的最大值
    private int getMaxBarValue(List<Integer> list){
        int max =0;
        for (int i=0;i<list.size();i++){
            if (max < list.get(i)) {
                max = list.get(i);
            }
        }
        return max;
    }

    /**
     * Empties each field list in place and skips any that is null, so views holding the same list
     * objects see them emptied.
     */
    private void clearList(){
        if (entryList !=null && entryList.size() > 0){
            entryList.clear();
        }
        if (colorsList !=null && colorsList.size() > 0){
            colorsList.clear();
        }
        if (yValsList !=null && yValsList.size() > 0){
            yValsList.clear();
        }
        if (namesList !=null && namesList.size() > 0){
            namesList.clear();
        }
        if (horBarList !=null && horBarList.size() > 0){
            horBarList.clear();
        }
        if (timeList !=null && timeList.size() > 0){
            timeList.clear();
        }
        if (studyContentList !=null && studyContentList.size() > 0){
            studyContentList.clear();
        }
        if (studyNamesList !=null && studyNamesList.size() > 0){
            studyNamesList.clear();
        }
    }

}
