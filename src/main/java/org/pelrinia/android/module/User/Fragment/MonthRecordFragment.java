/*
 * Shows a month of study records as a bar chart of weekly minutes with totals, plus a paged list
 * of record entries below it. initData asks the presenter for the month summary through getData.
 * The answer arrives in setData, which draws the bars, fills the hour, minute, count and average
 * fields, and then starts the list load for the week at index mX. getDynamicData sends each list
 * request and setDynamicData receives each page; load-more and error handling share the page field
 * with them. Tapping a bar sets check and mX and repeats the whole summary-then-list cycle for
 * that week.
 */
package org.pelrinia.android.module.User.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.BarChartManager;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.User.Adapter.RecordDynamicAdapter;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.MonthRecordBean;
import org.pelrinia.android.module.User.Model.MonthRecordResult;
import org.pelrinia.android.module.User.present.MonthRecordPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class MonthRecordFragment extends XFragment<MonthRecordPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.record_bar_chart)
    BarChart recordBarChart;
    @BindView(R.id.month_day_record)
    LinearLayout monthDayRecord;
    @BindView(R.id.month_day_record_tv)
    TextView monthDayRecordTv;
    @BindView(R.id.month_hour_record)
    TextView monthHourRecord;
    @BindView(R.id.month_record_data_rl)
    SuperRecyclerView monthRecordDataRl;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.duration_tv)
    TextView durationTv;
    @BindView(R.id.frequency_tv)
    TextView frequencyTv;
    @BindView(R.id.average_tv)
    TextView averageTv;
    private RecordDynamicAdapter mUserDynamicAdapter;
    private List<DynamicRecordBean> lists;
    /**
     * Page of the record list to request next; an answer for page 1 replaces the list contents,
     * and higher pages append to it.
     */
    private int page = 1;

    /**
     * Index of the summary week whose date range the list shows. It is 0 until a bar is tapped,
     * then the tapped entry's x value.
     */
    private int mX = 0;
    /**
     * Start and end of the week at mX, saved by setData so that refresh and load-more ask for the
     * same range.
     */
    private String mStart_date;
    private String mEnd_date;
    /**
     * False until a bar is tapped. While false, getDynamicData ignores the dates passed to it and
     * asks for the whole current calendar month.
     */
    private Boolean check = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        // Only the summary is requested here; the list load follows from setData once the summary
        // answer arrives.
        getData();
        initView();

        recordBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry selected
                check = true;
                // Bar x values are the week indexes 0, 1, ... set in setData, so the tapped x
                // converts straight to an index into the summary list.
                float x = e.getX();
                mX = new Float(x).intValue();
                // A fresh adapter is bound over the same lists before the summary is reloaded;
                // setData then picks the week at mX and reloads its list from page 1.
                initView();
                getData();

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Chart labels by position: summary entry i gets weeks[i], so the label lookup covers six
     * weeks.
     */
    private String[] weeks = new String[]{"第一周", "第二周", "第三周", "第四周", "第五周", "第六周"};

    private void initView() {
        mUserDynamicAdapter = new RecordDynamicAdapter(getActivity(), lists);
        monthRecordDataRl.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Pull-to-refresh on the list is off; more rows come only through load-more, which calls
        // onLoadMore.
        monthRecordDataRl.setRefreshEnabled(false);
        monthRecordDataRl.setLoadMoreEnabled(true);
        monthRecordDataRl.setLoadingListener(this);
        monthRecordDataRl.setLayoutManager(layoutManager);
        loadinglayout.setEmptyText("本月暂无学习记录");
    }

    @Override
    public MonthRecordPresent newP() {
        return new MonthRecordPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more steps the page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
        monthRecordDataRl.completeRefresh();
        monthRecordDataRl.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDynamicData(mStart_date, mEnd_date);
    }

    @Override
    public void onLoadMore() {
        // With no network the load-more spinner is stopped and page is left unchanged, so the next
        // attempt asks for the same page.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            monthRecordDataRl.completeLoadMore();
            return;
        }
        page++;
        getDynamicData(mStart_date, mEnd_date);
    }

    public void setDynamicData(DynamicRecordResult result, Boolean flag) {
        // A page-1 answer replaces the earlier rows and turns load-more back on; later pages only
        // append.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            monthRecordDataRl.setLoadMoreEnabled(true);
        }
        // A null or empty page adds nothing, but both spinners are still ended below.
        if (result.getResult().getDynamic() != null && result.getResult().getDynamic().size() > 0) {
            lists.addAll(result.getResult().getDynamic());
            mUserDynamicAdapter.notifyDataSetChanged();
        }

        monthRecordDataRl.completeRefresh();
        monthRecordDataRl.completeLoadMore();
    }

    public void getDynamicData(String startDate, String endDate) {
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            if (!check) {

                // Calendar.MONTH counts from 0, hence the +1. The dates are not zero-padded: for
                // March with 31 days the range runs from year-3-01 to year-3-31.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                Map<String, String> params = new HashMap<>();
                params.put("start_date", "" + year + "-" + month + "-01");
                params.put("end_date", "" + year + "-" + month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH));
                params.put("page", "" + page);
                params.put("limit", "10");
                params.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getRecordDynamicList(getActivity(), params, check);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("start_date", "" + startDate);
                params.put("end_date", "" + endDate);
                params.put("page", "" + page);
                params.put("limit", "10");
                params.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getRecordDynamicList(getActivity(), params, check);
            }

        }
    }

    /**
     * Receives the month summary: one chart bar per week, with that week's current_minute as its
     * height, then totals in the header fields, then a fresh page-1 list load for the selected
     * week.
     */
    public void setData(MonthRecordResult result) {
        if (result.getResult() != null && result.getResult().getList() != null) {
            BarChartManager barChartManager = new BarChartManager(recordBarChart);
            List<BarEntry> entries = new ArrayList<>();
            List<String> lables = new ArrayList<>();
            for (int i = 0; i < result.getResult().getList().size(); i++) {
                String[] start = result.getResult().getList().get(i).getStart_date().split("-");
                String start_month = start[1];
                String start_day = start[2];
                String[] end = result.getResult().getList().get(i).getEnd_date().split("-");
                String end_month = end[1];
                String end_day = end[2];
                lables.add(weeks[i]);
                double current_minute = result.getResult().getList().get(i).getCurrent_minute();
                entries.add(new BarEntry(i, (float) current_minute));
            }

            barChartManager.showBarChart(entries, lables, "", Color.parseColor("#FFe60f"));
            if (result.getResult().getTotal_minute() > 0) {
                loadinglayout.setStatus(LoadingLayout.Success);
                // Total minutes become hours and minutes. For 150 minutes total_hour_tmp is 2.5
                // and the hour field shows 2. The minute line below computes (2.5 minus the
                // integer 250/100 = 2) * 60 = 30. Under one hour, for example 45 minutes, the hour
                // field shows 0 and the minutes stay 45.
                double total_hour_tmp = (double) result.getResult().getTotal_minute() / 60;
                double total_hour;
                if (total_hour_tmp < 1) {
                    monthDayRecordTv.setText("0");
                } else {
                    total_hour = (double) ((int) (total_hour_tmp * 100)) / 100;
                    monthDayRecordTv.setText("" + (int) total_hour);
                }

                double total_minute = (double) Math.round((total_hour_tmp - ((int) (total_hour_tmp * 100)) / 100) * 60 * 100) / 100;
                monthHourRecord.setText("" + (int) total_minute);
            } else {
                // A zero total switches the loading layout to its empty view with the text set in
                // initView; the chart has already been drawn.
                loadinglayout.setStatus(LoadingLayout.Empty);
            }

            String hoursText = monthDayRecordTv.getText().toString();
            String minutesText = monthHourRecord.getText().toString();
            durationTv.setText("" + result.getResult().getTotal_minute());
            frequencyTv.setText("" + result.getResult().getTotal_num());

            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String average;
            // Average minutes per session, shown with one decimal; a zero total shows 0.0 without
            // dividing.
            if (result.getResult().getTotal_minute() != 0) {
                average = decimalFormat.format(result.getResult().getTotal_minute() / result.getResult().getTotal_num());
                averageTv.setText(average);
            } else {
                averageTv.setText("0.0");
            }


            String[] startParts = result.getResult().getDate().getStart().split("-");
            String start_month_tmp = startParts[1];
            // The list range is the week at mX: the tapped week after a bar tap, otherwise the
            // first week. While check is still false, getDynamicData ignores these dates and uses
            // the current month.
            mStart_date = result.getResult().getList().get(mX).getStart_date();
            mEnd_date = result.getResult().getList().get(mX).getEnd_date();
            if (mStart_date != null && mEnd_date != null) {
                // Old rows are cleared and page is reset before the request, so the answer lands
                // as a fresh page 1.
                lists.clear();
                mUserDynamicAdapter.notifyDataSetChanged();
                page = 1;
                getDynamicData(mStart_date, mEnd_date);
            }
        }

    }

    /**
     * Asks the presenter for the summary, sending only the account uid; the result is delivered to
     * setData.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().doYearRecord(getActivity(), params);
    }
}
