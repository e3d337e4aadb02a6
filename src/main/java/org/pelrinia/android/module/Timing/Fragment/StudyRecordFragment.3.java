package org.pelrinia.android.module.Timing.Fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.StudySelectDatePopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Study record screen: loads records by period, wires the date, sleep and todo
 * selectors, and builds the timing data for a shared record.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    private AccountManager accountManager;
    private Date dateNowDay;
    private Date dateNowMonth;
    private Date dateNowQuarter;
    private Date dateNowWeek;
    private Date dateNowYear;
    private String startTime;
    private String endTime;
    private List<StudyResultInfo> lists;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StudyRecordAdapter studyRecordAdapter;
    private StudyRecordDateAdapter studyRecordDateAdapter;
    private SimpleDateFormat sd;
    private Date sleepDate;
    private List<StudyRecordDateInfo> sleepDateInfoList;
    private List<File> sleepPicFiles;
    private StudyRecordDateAdapter sleepRecordDateAdapter;
    @BindView(R.id.sleep_record_ll)
    LinearLayout sleepRecordLl;
    @BindView(R.id.sleep_recyclerView)
    RecyclerView sleepRecyclerView;
    private List<File> studyPicFiles;
    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;
    @BindView(R.id.time_todo_recyclerView)
    RecyclerView timeTodoRecyclerView;
    private String uid;
    @BindView(R.id.user_avatar_img)
    ImageView userAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    private List<StudyRecordDateInfo> dateInfoList;
    @BindView(R.id.study_record_date)
    TextView studyRecordDate;
    private String dayTime;
    private int oldType = 1;
    private int type = 1;
    private int sleepType = 1;
    private int topicType = 0;
    private long start_time = 0L;
    private long end_time = 0L;



    @Override
    public StudyRecordPresenter newP() {
        return new StudyRecordPresenter();
    }

    private void getData( ) {

        // type picks the period: 1 day, 2 week, 3 month, 4 quarter, 5 year, and any other value
        // opens the custom range picker. The matching date field must be set before this runs,
        // because formatting a null date throws.
        if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), params);
        }else if (type == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(),params);
        }else if (type == 3) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            // Month queries send only year and month, e.g. "2024-03", while the other periods send
            // a full day.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM");
            params.put("time", format.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(),params);
        }else if (type  == 4) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowQuarter));
            getP().doSeasonRecord(getActivity(),params);
        } else if (type == 5) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowYear));
            getP().doYearRecord(getActivity(),params,2);


        }else {
            // Every period click sets isShowPop back to true, so choosing the custom entry opens
            // the picker again each time.
            if (isShowPop) {

                StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(
                        context
                );
                studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                    @Override
                    public void onSubmitClick(String startTime, String endTime, int submitType) {
                        // A range query runs only when submitType is 1 and both ends are
                        // non-empty. Any other result counts as a cancel.
                        if (submitType == 1 && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            // The label shows the two ends joined by "~", e.g.
                            // "2024-03-01~2024-03-07".
                            dayTime = startTime+"~"+endTime;
                            studyRecordDate.setText("专注时间 " + dayTime);
                            Map<String, String> params1 = new HashMap<>();
                            params1.put("uid", uid);
                            params1.put("start", startTime);
                            params1.put("end", endTime);
                            getP().doTimeScopeRecord(getActivity(), params1, startTime, endTime);
                            // The picker is dismissed only after a successful submit. On cancel it
                            // is left to close itself.
                            studySelectDatePopWindows.dismiss(1);
                        }else {
                            // Cancelled or incomplete range: restore the previous period selection
                            type = oldType;
                            // Entry i stands for type i + 1, so type 1 selects entry 0 ("日").
                            for (int i = 0; i < dateInfoList.size(); i++) {
                                if ((type-1) == i) {
                                    dateInfoList.get(i).setSelected(true);
                                }else {
                                    dateInfoList.get(i).setSelected(false);
                                }
                            }
                            studyRecordDateAdapter.notifyDataSetChanged();
                        }
                    }


                });

                studySelectDatePopWindows.showAtLocation(context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @BindView(R.id.study_record_date_unit)
    RecyclerView studyRecordDateUnit;
    private String[] name = {"日", "周", "月", "季", "年", "自定义"};
    private boolean isShowPop = true;

    private void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        studyPicFiles = new ArrayList<>();
        sleepPicFiles = new ArrayList<>();
        ImageLoader.getSingleton().displayCircleImage(context,  accountManager.getAccount().getAvatar(), userAvatarImg);
        userNameTv.setText(accountManager.getAccount().getNickname());
        lists = new ArrayList<>();
        studyRecordAdapter = new StudyRecordAdapter(context, lists,0);
        studyRecordRecyclerView.setAdapter(studyRecordAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        studyRecordRecyclerView.setLayoutManager(linearLayoutManager);
        studyRecordAdapter.setStudyShareOnClickListener(new StudyRecordAdapter.studyShareOnClickListener() {
            @Override
            public void onClick(View view,int position, StudyResultInfo info) {
                // The share view is disabled before the request so repeat taps do not send it
                // twice. It is re-enabled at once only when the row has no date. Otherwise it is
                // handed on with the request.
                view.setEnabled(false);
                if (!TextUtils.isEmpty(info.getDate())) {
                    // startTime and endTime here are the fragment's fields, not locals.
                    getDynamicRecord(startTime, endTime, info,view);
                }else {
                    view.setEnabled(true);
                }

            }
        });

        dateInfoList = new ArrayList<>();

        for (int i = 0; i < name.length; i++) {
            // Only the first entry starts selected, which matches the initial type of 1.
            dateInfoList.add(new StudyRecordDateInfo(name[i], i == 0));
        }
        studyRecordDateAdapter = new StudyRecordDateAdapter(context, dateInfoList,0);
        studyRecordDateUnit.setAdapter(studyRecordDateAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        studyRecordDateUnit.setLayoutManager(linearLayoutManager1);

        studyRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A click at position p selects entry p + 1 and sets type to p + 2. For example,
                // position 0 selects entry 1 and sets type 2 (week).
                for(int i =0; i < dateInfoList.size(); i++) {
                    if ((position+1) == i) {
                        // The previous type is kept so a cancelled custom range can restore it.
                        oldType = type;
                        type = i+1;
                        dateInfoList.get(i).setSelected(true);
                    }else {
                        dateInfoList.get(i).setSelected(false);
                    }
                }
                studyRecordDateAdapter.notifyDataSetChanged();
                isShowPop = true;
                getData();
            }
        });

        // The sleep section starts hidden. Its selector is still built so it is ready if the
        // section is shown.
        sleepRecordLl.setVisibility(View.GONE);
        sleepDateInfoList = new ArrayList<>();

        for (int i = 0; i < sleepName.length; i++) {
            sleepDateInfoList.add(new StudyRecordDateInfo(sleepName[i], i == 0));
        }
        sleepRecordDateAdapter = new StudyRecordDateAdapter(context, sleepDateInfoList,0);
        sleepRecyclerView.setAdapter(sleepRecordDateAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        sleepRecyclerView.setLayoutManager(linearLayoutManager2);

        sleepRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for(int i =0; i < sleepDateInfoList.size(); i++) {
                    // As in the period selector, position p selects entry p + 1, so sleepType
                    // becomes p + 2.
                    if ((position+1) == i) {
                        /*
                        1为起床、2为入睡
                         */

                        sleepType = i+1;
                        sleepDateInfoList.get(i).setSelected(true);
                    }else {
                        sleepDateInfoList.get(i).setSelected(false);
                    }
                }
                sleepRecordDateAdapter.notifyDataSetChanged();
                getRoutineData(sleepType);
            }
        });
        List<StudyRecordDateInfo> todoDateInfoList = new ArrayList<>();
        for (int i = 0; i < todoName.length; i++) {
            todoDateInfoList.add(new StudyRecordDateInfo(todoName[i], i == 0));
        }
        StudyRecordDateAdapter todoRecordDateAdapter = new StudyRecordDateAdapter(context, todoDateInfoList,0);
        timeTodoRecyclerView.setAdapter(todoRecordDateAdapter);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeTodoRecyclerView.setLayoutManager(linearLayoutManager3);

        todoRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for(int i =0; i < todoDateInfoList.size(); i++) {
                    if ((position+1) == i) {
                        todoDateInfoList.get(i).setSelected(true);
                        if (i == 0) {
                            getTodoRecordData();
                        }else if (i == 1) {
                            getXiGuanRecordData();
                        }else if (i == 2) {
                            getMubiaoRecorData();
                        }

                    }else {
                        todoDateInfoList.get(i).setSelected(false);
                    }
                }
                todoRecordDateAdapter.notifyDataSetChanged();
            }
        });


    }

    private void getDynamicRecord(String startTime, String endTime, StudyResultInfo info, View view) {
        Map<String, String> params = new HashMap<>();
        params.put("start_date",startTime);
        params.put("end_date",endTime);
        params.put("uid",uid);
        getP().getDynamicRecord(context,params,info,view);
    }


    private String[] sleepName = {"起床", "入睡"};
    private String[] todoName = {"待办", "养习惯", "定目标"};

    /**
     * The type parameter is the sleep type (1 or 2), not the period field it shadows. sleepDate
     * must be non-null before this is called.
     */
    private void getRoutineData(int type) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("type",type+"");
        params.put("time",format.format(sleepDate)+"");
        getP().doRoutineRecord(getActivity(),params,type);
    }

    /**
     * This sends the current topicType. The overload below always sends "0".
     */
    public void getTopicData( ) {
        Map<String, String> param = new HashMap<>();
        param.put("type", topicType + "");
        getP().getTopic(context, param);
    }
    public void getTopicData( final StudyResultInfo info, final TimeOverInfo timeOverInfo,View view) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "0");
        getP().getTopic(context, param,info,timeOverInfo,view);
    }

    /**
     * Builds the timing summary for a shared row. It needs sd to be set and info.getMin() to be
     * numeric, because Double.valueOf throws on null or non-numeric text.
     */
    public void setDynamicRecordData(final DynamicRecordResult data, final StudyResultInfo info, final View view) {
        for (int i =0; i < data.getResult().getDynamic().size(); i++) {
            // Take the first study or todo timing record created on the selected date
            if (data.getResult().getDynamic().get(i).getStudy_timing() != null) {
                // Only the date part before the first space of create_time is compared with
                // info.getDate(), so both must use the same day format.
                if (data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        // A create or update time that sd cannot parse is logged, and the loop
                        // moves on to the next record.
                        start_time =  sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        }else {
                            // With no update time, end equals start, so the shared span is zero.
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        // break keeps the first matching record. If nothing matches, start_time
                        // and end_time keep their earlier values, which start at 0.
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }



            }else {
                if (data.getResult().getDynamic().get(i).getTodo_timing() != null && data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        start_time =  sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        }else {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        double v = Double.valueOf(info.getMin());
        // Fractional minutes are dropped. For example, "25.7" becomes 25, and the base time
        // becomes 1500 seconds.
        int timer = (int) v;
        final TimeOverInfo timeOverInfo = new TimeOverInfo();
        // Milliseconds become whole seconds. For example, 1,700,000,123,456 ms gives 1,700,000,123
        // s. Values above Integer.MAX_VALUE seconds wrap when cast to int.
        timeOverInfo.setStart_time((int) (start_time / 1000));
        timeOverInfo.setEnd_time((int) (end_time / 1000));

        timeOverInfo.setTime_name(info.getName());

        timeOverInfo.setBaseTime(timer * 60);
        timeOverInfo.setAvatar(accountManager.getAccount().getAvatar());
        getTopicData(info, timeOverInfo,view);

    }
}
