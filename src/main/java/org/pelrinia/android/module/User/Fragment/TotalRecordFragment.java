/*
 * Shows total study figures: a bar chart of minutes per entry, the minute total split into hours
 * and leftover minutes, a count, an average, and a paged list of records for one entry's date
 * range. initData asks the presenter for the totals. setData draws them, takes the date range of
 * the entry at index mX, clears the list and requests page 1 of records, which setDynamicData adds
 * to the list. Tapping a bar sets check and mX and fetches the totals again, so the list reloads
 * for that bar's range. The page field is shared by the first load, load-more and the error
 * handler.
 */
package org.pelrinia.android.module.User.Fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.pelrinia.android.module.User.present.TotalRecordPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

/**
 * 描述：我的功能-->总学习功能Fragment
 */

public class TotalRecordFragment extends XFragment<TotalRecordPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.total_day_record)
    TextView totalDayRecord;
    @BindView(R.id.total_hour_record)
    TextView totalHourRecord;
    @BindView(R.id.total_record_data_rl)
    SuperRecyclerView totalRecordDataRl;


    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.record_bar_chart)
    BarChart recordBarChart;
    @BindView(R.id.total_day_record_tv)
    TextView totalDayRecordTv;

    @BindView(R.id.duration_tv)
    TextView durationTv;//学习时长
    @BindView(R.id.frequency_tv)
    TextView frequencyTv;//听课次数
    @BindView(R.id.average_tv)
    TextView averageTv;//平均时长


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<DynamicRecordBean> lists;
    private RecordDynamicAdapter mUserDynamicAdapter;
    /**
     * Date range of the selected entry, set in setData; it stays null until a response has at
     * least mX+1 entries, and refresh and load-more send it as it is.
     */
    private String mStart_date, mEnd_date;
    /**
     * 1-based page of the record list: reset to 1 when a new range loads, raised by load-more and
     * lowered on an API error.
     */
    private int page = 1;
    /**
     * Index of the chosen bar, which is also the list index setData reads the dates from; 0 picks
     * the first entry.
     */
    private int mX = 0;
    /**
     * False until a bar is tapped; while it is false, getDynamicData ignores its arguments and
     * asks for the current calendar year.
     */
    private Boolean check = false;


    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        getData();
        initView();
        recordBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                check = true;
                float data = ((Entry) e).getX();

                // A bar's x value is its index in the result list (see setData), so truncating it
                // to int gives the entry whose dates setData will use.
                mX = new Float(data).intValue();
                // Builds a fresh adapter over the same lists, then requests the totals again; the
                // record list reloads only when setData handles that response.
                initView();
                getData();
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    private void initView() {

        mUserDynamicAdapter = new RecordDynamicAdapter(getActivity(), lists);
        totalRecordDataRl.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        totalRecordDataRl.setRefreshEnabled(false);//设置是否支持下拉刷新
        totalRecordDataRl.setLoadMoreEnabled(true);//设置是否支持加载更多
        totalRecordDataRl.setLoadingListener(this);
        totalRecordDataRl.setLayoutManager(layoutManager);

        loadinglayout.setEmptyText("暂无学习记录");

    }

    /**
     * Loads one page of 10 records. Nothing is sent when the network state is -1. Before any bar
     * tap the range is fixed, for example "2024-01-01" to "2024-12-31".
     */
    public void getDynamicData(String mSgtart_date, String mEnd_date) {
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            if (!check) {
                Calendar time = Calendar.getInstance();

                int year = time.get(Calendar.YEAR);
                int month = time.get(Calendar.MONTH) + 1;
                int day = time.get(Calendar.DAY_OF_MONTH);
                Map<String, String> map = new HashMap<>();
                map.put("start_date", year + "-" + "01" + "-" + "01");
                map.put("end_date", year + "-" + "12" + "-" + "31");
                map.put("page", page + "");
                map.put("limit", "10");
                map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");

                getP().getRecordDynamicList(getActivity(), map);

            } else {
                Map<String, String> map = new HashMap<>();
                // After a bar tap the given range is sent; because of + "", a null argument would
                // go out as the text "null".
                map.put("start_date", mSgtart_date + "");
                map.put("end_date", mEnd_date + "");
                map.put("page", page + "");
                map.put("limit", "10");
                map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
                getP().getRecordDynamicList(getActivity(), map);
            }
        }
    }


    public void setData(TotalRecordResult result) {
        if (result.getResult() != null) {
            BarChartManager manager = new BarChartManager(recordBarChart);
            List<BarEntry> barEntries = new ArrayList<>();
            List<String> months = new ArrayList<>();
            // One bar per list entry at x = i, so each bar's x equals its list index, which
            // onValueSelected relies on.
            for (int i = 0; i < result.getResult().getList().size(); i++) {
                // Label is the year part of start_date plus 年; for example, "2023-01-01" gives
                // "2023年".
                months.add(result.getResult().getList().get(i).getStart_date().split("-")[0] + "年");
                double time = result.getResult().getList().get(i).getCurrent_minute();
                barEntries.add(new BarEntry(i, (float) time));
            }
            manager.showBarChart(barEntries, months, "", Color.parseColor("#FFe60f"));


            // A zero total switches to the Empty view, but the chart above has already been drawn.
            if (result.getResult().getTotal_minute() > 0) {

                loadinglayout.setStatus(LoadingLayout.Success);

                // Splits minutes into whole hours and leftover minutes: if the quotient keeps its
                // fraction, 150 minutes gives time 2.5, then (int)(250)/100 = 2 hours shown, hour
                // = 0.5, and round(0.5*60*100)/100 = 30 minutes.
                double time = result.getResult().getTotal_minute() / 60;

                // Totals under one hour show 0 hours, and the minutes are still set below.
                if (time < 1) {
                    totalDayRecordTv.setText("0");
                } else {
                    totalDayRecordTv.setText((int) (time * 100) / 100 + "");
                }

                double hour = time - (int) (time * 100) / 100;

                totalHourRecord.setText((int) Math.round(hour * 60 * 100) / 100 + "");


            } else {
                loadinglayout.setStatus(LoadingLayout.Empty);
            }

            String date = (result.getResult().getDate().getStart() + "").split("-")[0];

            durationTv.setText(result.getResult().getTotal_minute() + "");
            frequencyTv.setText(result.getResult().getTotal_num() + "");
            DecimalFormat df = new DecimalFormat("0.0");//自定义精度
            // A zero count shows 0.0 instead of dividing by zero; otherwise the quotient is
            // formatted to one decimal place.
            String s = result.getResult().getTotal_num() > 0
                    ? df.format(result.getResult().getTotal_minute() / result.getResult().getTotal_num())
                    : df.format(0);
            averageTv.setText(s);

            // An mX beyond this response's list keeps the previous range instead of indexing past
            // the end.
            if (mX < result.getResult().getList().size()) {
                mStart_date = result.getResult().getList().get(mX).getStart_date();
                mEnd_date = result.getResult().getList().get(mX).getEnd_date();
            }

            // Clears old rows and restarts at page 1 so the new range replaces them; this is
            // skipped while no range is known.
            if (mStart_date != null && mEnd_date != null) {
                lists.clear();
                mUserDynamicAdapter.notifyDataSetChanged();
                page = 1;
                getDynamicData(mStart_date, mEnd_date);
            }
        }
    }

    public void setDynamicData(DynamicRecordResult result) {
        // Page 1 replaces earlier rows and turns load-more back on; later pages only append.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            totalRecordDataRl.setLoadMoreEnabled(true);
        }
        // A null or empty batch adds nothing, but both indicators are still stopped below.
        if (result.getResult().getDynamic() != null && result.getResult().getDynamic().size() > 0) {
            lists.addAll(result.getResult().getDynamic());
            mUserDynamicAdapter.notifyDataSetChanged();
        }

        // Both indicators are stopped, whichever of them started this load.
        totalRecordDataRl.completeRefresh();
        totalRecordDataRl.completeLoadMore();

    }


    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().doTotalRecord(getActivity(), map);
    }

    @Override
    public TotalRecordPresent newP() {
        return new TotalRecordPresent();
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // A failed load-more steps the page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
        totalRecordDataRl.completeRefresh();
        totalRecordDataRl.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with the currently selected range.
        page = 1;
        getDynamicData(mStart_date, mEnd_date);
    }

    @Override
    public void onLoadMore() {
        // When offline, the spinner stops and the method returns before page++, so page does not
        // run ahead of the data loaded.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            totalRecordDataRl.completeLoadMore();
            return;
        }
        page++;
        getDynamicData(mStart_date, mEnd_date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_total_record;
    }
}
