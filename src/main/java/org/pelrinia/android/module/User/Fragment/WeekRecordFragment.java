/*
 * Shows one week of study records for the signed-in account. getData marks the loading layout busy
 * and sends the account uid to the presenter for the week summary. setData turns that summary into
 * a per-day bar chart, hour and minute totals, a count and an average, then stores the week's
 * Monday and Sunday and calls getDynamicData; setDynamicData appends each page of records to the
 * list behind the adapter. The page counter is shared by setDynamicData, onRefresh, onLoadMore and
 * onApiError. initData sends the first request before initView builds the adapter, and both
 * setters use that adapter, so they must run after initView.
 */
package org.pelrinia.android.module.User.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.BarChartManager;
import org.pelrinia.android.module.User.Adapter.RecordDynamicAdapter;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.WeekRecordResult;
import org.pelrinia.android.module.User.present.WeekRecordPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class WeekRecordFragment extends XFragment<WeekRecordPresent>  implements
SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.record_bar_chart)    //周视图柱型图
    BarChart recordBarChart;
    @BindView(R.id.record_data_rl)      //学习记录
    SuperRecyclerView recordDataRl;
    @BindView(R.id.day_record)
    TextView dayRecord;
    @BindView(R.id.duration_tv)
    TextView durationTv;                //时长
    @BindView(R.id.frequency_tv)        //频次
    TextView frequencyTv;
    @BindView(R.id.average_tv)          //平均值
    TextView averageTv;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.week_day_record_tv)
    TextView weekDayRecordTv;
    @BindView(R.id.week_hour_record)
    TextView weekHourRecord;
    @BindView(R.id.duration_image)
    ImageView durationImage;

    /**
     * Created once in initData and handed to the adapter; setDynamicData clears and appends to it
     * in place, then notifies the adapter.
     */
    private List<DynamicRecordBean> lists; //动态列表数据
    /**
     * One-based page sent as "page"; page 1 makes setDynamicData replace the list instead of
     * appending to it.
     */
    private int page = 1; //页码
    /**
     * Monday and Sunday of the shown week, set by setData; until then they are null, and the
     * string concatenation in getDynamicData sends them as the text "null".
     */
    private String mStart_date, mEnd_date;
    private int mX = 0;
    private RecordDynamicAdapter mUserDynamicAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        getData();
        initView();
    }

    private void initView() {
        // Refresh is turned off on the recycler itself, so load-more through this listener is its
        // only paging trigger.
        mUserDynamicAdapter = new RecordDynamicAdapter(getActivity(), lists);
        recordDataRl.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recordDataRl.setRefreshEnabled(false);
        recordDataRl.setLoadMoreEnabled(true);
        recordDataRl.setLoadingListener(this);
        recordDataRl.setLayoutManager(mLinearLayoutManager);
        // Text the loading layout shows when setData sets the Empty status.
        loadinglayout.setEmptyText("本周暂无学习记录");
    }

    /**
     * Sends both dates, the current page, ten items per page and the account uid, all as strings;
     * it never changes page, so callers set page before calling it.
     */
    public void getDynamicData(String startDate, String endDate) {
        Map<String, String> map = new HashMap();
        map.put("start_date", startDate+"");
        map.put("end_date", endDate+"");
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().getRecordDynamicList(getActivity(), map);
    }


    /**
     * On page 1 any existing items are cleared and load-more is re-enabled. A non-empty page is
     * appended, while a null or empty one leaves the list as it is. Both indicators are always
     * completed so no spinner stays on. getResult() must be non-null.
     */
    public void setDynamicData(DynamicRecordResult bean) {
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
                recordDataRl.setLoadMoreEnabled(true);
            }
        }
        if (bean.getResult().getDynamic()!=null&&bean.getResult().getDynamic().size() > 0) {
            lists.addAll(bean.getResult().getDynamic());
            mUserDynamicAdapter.notifyDataSetChanged();
        }
        recordDataRl.completeRefresh();
        recordDataRl.completeLoadMore();
    }

    public void getData() {
        // setData later replaces this status with Success or Empty, depending on the total
        // minutes.
        loadinglayout.setStatus(LoadingLayout.Loading);
        Map<String, String> map = new HashMap();
        map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().doWeekRecord(getActivity(), map);
    }

    public void setData(WeekRecordResult bean){
        if (bean.getResult()!=null) {
            BarChartManager barChartManager1 = new BarChartManager(recordBarChart);
            //设置x轴的数据
            //显示的颜色
            List<BarEntry> entries = new ArrayList<>();
            List<String> list = new ArrayList<>();
            // Each item becomes one bar, with x as its index and its current minutes as the
            // height. Its date, split on '-', gives a month.day label at the same index, so the
            // date needs at least three parts.
            for (int i = 0; i < bean.getResult().getList().size(); i++) {
                String[] date = bean.getResult().getList().get(i).getDate().split("-");
                list.add(date[1] + "." + date[2]);
                double s = bean.getResult().getList().get(i).getCurrent_minute();
                entries.add(new BarEntry(i, (float) s));
            }

            barChartManager1.showBarChart(entries, list, "", Color.parseColor("#FFe60f"));

            // Worked example: 150 minutes gives hour 2.5, and (int)(250)/100 is integer division,
            // so the hours field shows 2. The remainder 0.5 gives round(0.5*60*100)/100 = 30
            // minutes. For 45 minutes, the hours field shows "0" and the minutes field shows 45.
            if (bean.getResult().getTotal_minute() > 0) {
                loadinglayout.setStatus(LoadingLayout.Success);
                double hour = bean.getResult().getTotal_minute() / 60.0;
                if (hour < 1) {
                    weekDayRecordTv.setText("0");
                } else {
                    weekDayRecordTv.setText((int) (hour * 100) / 100 + "");
                }
                double day = hour - (int) (hour * 100) / 100;
                weekHourRecord.setText((int) Math.round(day * 60 * 100) / 100 + "");
            } else {
                // A total of zero or less shows the empty view, but the chart and the figures
                // below are still filled in.
                loadinglayout.setStatus(LoadingLayout.Empty);
            }
            String monday = bean.getResult().getDate().getMonday();
            String sunday = bean.getResult().getDate().getSunday();
            String[] mondayParts = monday.split("-");
            String[] sundayParts = sunday.split("-");
            String mondayMonth = mondayParts[1];
            String mondayDay = mondayParts[2];
            String sundayMonth = sundayParts[1];
            String sundayDay = sundayParts[2];

            durationTv.setText(bean.getResult().getTotal_minute() + "");
            frequencyTv.setText(bean.getResult().getTotal_num() + "");
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            // A zero count skips the division and leaves the previous average text in place;
            // otherwise the quotient is shown with one decimal through the "0.0" pattern.
            if (bean.getResult().getTotal_num() != 0) {
                String num = df.format(bean.getResult().getTotal_minute() / bean.getResult().getTotal_num());//返回的是String类型的
                averageTv.setText(num);
            }
        }
        if (bean.getResult() != null) {
            // These dates become the range used by refresh and load-more; page is not touched
            // here, so the request uses the current page value.
            mStart_date = bean.getResult().getDate().getMonday();
            mEnd_date = bean.getResult().getDate().getSunday();

            getDynamicData(mStart_date, mEnd_date);
        }

        // Runs even when the summary has no result.
        mUserDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public WeekRecordPresent newP() {
        return new WeekRecordPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more steps the page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
        // Both indicators are completed so a failed request doesn't leave the recycler spinning.
        recordDataRl.completeRefresh();
        recordDataRl.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes setDynamicData clear the list before adding the reply.
        page=1;
        getDynamicData(mStart_date,mEnd_date);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onApiError lowers it again if the request fails.
        page++;
        getDynamicData(mStart_date, mEnd_date);
    }
}
