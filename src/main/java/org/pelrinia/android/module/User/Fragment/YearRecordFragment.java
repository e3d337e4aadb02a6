/*
 * Shows a year of study records by month for the signed-in account. getData asks the presenter for
 * the year summary, and setData draws one bar per month, fills in the hour and minute totals, the
 * count and the average, then reloads the dynamic list for the month at index mX. Tapping a bar
 * stores its index in mX, sets check, rebuilds the adapter and fetches the summary again, so the
 * list follows the tapped month. Until check is set, getDynamicData ignores the dates it receives
 * and asks for the current calendar month. The page counter is shared by setDynamicData,
 * onRefresh, onLoadMore and onApiError.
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
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.pelrinia.android.module.User.present.YearRecordPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class YearRecordFragment extends XFragment<YearRecordPresent> implements
        SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.record_bar_chart)
    BarChart recordBarChart;
    @BindView(R.id.year_day_record)
    TextView yearDayRecord;
    @BindView(R.id.year_day_record_tv)
    TextView yearDayRecordTv;
    @BindView(R.id.year_hour_record)
    TextView yearHourRecord;
    @BindView(R.id.year_record_data_rl)
    SuperRecyclerView yearRecordDataRl;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.duration_tv)
    TextView durationTv;
    @BindView(R.id.frequency_tv)
    TextView frequencyTv;
    @BindView(R.id.average_tv)
    TextView averageTv;

    private List<DynamicRecordBean> lists; //动态列表数据
    private int page = 1; //页码
    private String mStart_date, mEnd_date;
    /**
     * Index of the selected bar in the summary list. It stays 0 until a bar is tapped, and setData
     * uses it to pick the month whose dates feed the dynamic list.
     */
    private int mX = 0;
    private RecordDynamicAdapter mUserDynamicAdapter;
    /**
     * Becomes true on the first bar tap and is never reset; from then on getDynamicData uses the
     * stored range instead of the current month.
     */
    private Boolean check=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        getData();
        initView();

        recordBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                check=true;
                // Bar x values are the list indices set in setData, so truncating to int gives the
                // month's index; for example, x 4.0 becomes 4.
                float x = e.getX();
                mX = new Float(x).intValue(); //获得柱状图条的x坐标
                // initView builds a fresh adapter over the same list before getData runs, so
                // setData notifies the adapter that is attached.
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
        yearRecordDataRl.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        yearRecordDataRl.setRefreshEnabled(false);
        yearRecordDataRl.setLoadMoreEnabled(true);
        yearRecordDataRl.setLoadingListener(this);
        yearRecordDataRl.setLayoutManager(mLinearLayoutManager);
        loadinglayout.setEmptyText("暂无学习记录");
    }

    public void getDynamicData(String startDate, String endDate) {
        // With no network (state -1), no request is sent and the recycler indicators are left as
        // they are.
        if (NetUtil.getNetWorkState(getActivity()) != -1) {

            if(check==true){
                Map<String, String> map = new HashMap();
                map.put("start_date", "" + startDate);
                map.put("end_date", "" + endDate);
                map.put("page", page + "");
                map.put("limit", "10");
                map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getRecordDynamicList(getActivity(), map);
            }else {
                // Nothing selected yet: load the current month
                Calendar c = Calendar.getInstance();
                int now_year = c.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1. The month isn't zero-padded, and
                // getActualMaximum gives the month's real length, so the third month asks for
                // year-3-01 to year-3-31.
                int now_month = c.get(Calendar.MONTH) + 1;
                int now_day = c.get(Calendar.DAY_OF_MONTH);
                Map<String, String> map = new HashMap();
                map.put("start_date", now_year+"-"+ (now_month)+"-01");
                map.put("end_date", now_year+"-"+ (now_month)+"-"+ c.getActualMaximum(Calendar.DAY_OF_MONTH));
                map.put("page", page + "");
                map.put("limit", "10");
                map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getRecordDynamicList(getActivity(), map);
            }

        }
    }


    public void setData(YearRecordResult bean) {
        if (bean.getResult() != null) {
            BarChartManager barChartManager1 = new BarChartManager(recordBarChart);
            //设置x轴的数据
            //显示的颜色
            List<BarEntry> entries = new ArrayList<>();
            List<String> list = new ArrayList<>();
            // Each month is one bar at x equal to its index, with its current minutes as the
            // height. Its label is the month part of its start date followed by "月", so the start
            // date needs at least two '-' separated parts.
            for (int i = 0; i < bean.getResult().getList().size(); i++) {
                String date = bean.getResult().getList().get(i).getStart_date();
                String[] dates = date.split("-");
                list.add(dates[1] + "月");
                double s = bean.getResult().getList().get(i).getCurrent_minute();
                entries.add(new BarEntry(i, (float) s));
            }

            barChartManager1.showBarChart(entries, list, "", Color.parseColor("#FFe60f"));

            // The same split as the week view: 95 minutes gives hour 1.583..., so the hours field
            // shows (int)158/100 = 1. The remainder 0.583... gives round(3500)/100 = 35 minutes.
            if (bean.getResult().getTotal_minute() > 0) {
                loadinglayout.setStatus(LoadingLayout.Success);
                double hour = bean.getResult().getTotal_minute() / 60.0;
                if (hour < 1) {
                    yearDayRecordTv.setText("0");
                } else {
                    yearDayRecordTv.setText((int) (hour * 100) / 100 + "");
                }
                double day = hour - (int) (hour * 100) / 100;
                yearHourRecord.setText((int) Math.round(day * 60 * 100) / 100 + "");
            } else {
                loadinglayout.setStatus(LoadingLayout.Empty);
            }
            String startDate = bean.getResult().getDate().getStart_date();
            String[] date = (startDate+"").split("-");
            String startYear = date[0];
            String startMonth = date[1];

            durationTv.setText(bean.getResult().getTotal_minute() + "");
            frequencyTv.setText(bean.getResult().getTotal_num() + "");
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            // A zero count skips the division and leaves the previous average text; otherwise the
            // quotient is shown with one decimal.
            if (bean.getResult().getTotal_num() != 0) {
                String num = df.format(bean.getResult().getTotal_minute() /
                        bean.getResult().getTotal_num());//返回的是String类型的
                averageTv.setText(num);
            }

            // The list must have an entry at index mX; its start and end dates become the range
            // for refresh and load-more.
            mStart_date = bean.getResult().getList().get(mX).getStart_date();
            mEnd_date = bean.getResult().getList().get(mX).getEnd_date();

            // When both dates are present, the list is emptied and redrawn, and page is reset to 1
            // before the first page is requested.
            if(mStart_date!=null&&mEnd_date!=null){
                lists.clear();
                mUserDynamicAdapter.notifyDataSetChanged();
                page=1;
                getDynamicData(mStart_date, mEnd_date);
            }

        }
    }

    public void setDynamicData(DynamicRecordResult bean) {

        // Page 1 replaces any old items and re-enables load-more. notifyDataSetChanged runs in
        // both branches, so a list emptied by setData is redrawn even when the reply has no items.
        // Both indicators are always completed.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
                yearRecordDataRl.setLoadMoreEnabled(true);
            }
        }
        if (bean.getResult().getDynamic()!=null&&bean.getResult().getDynamic().size() > 0) {
            lists.addAll(bean.getResult().getDynamic());
            mUserDynamicAdapter.notifyDataSetChanged();
        }else {
            mUserDynamicAdapter.notifyDataSetChanged();
        }
        yearRecordDataRl.completeRefresh();
        yearRecordDataRl.completeLoadMore();
    }

    public void getData() {
        // Unlike the week view, no Loading status is set here; setData alone sets Success or
        // Empty.
        Map<String, String> map = new HashMap();
        map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().doYearRecord(getActivity(), map);
    }

    @Override
    public YearRecordPresent newP() {
        return new YearRecordPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more steps the page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
        // Both indicators are completed so a failed request doesn't leave the recycler spinning.
        yearRecordDataRl.completeRefresh();
        yearRecordDataRl.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes setDynamicData replace the list rather than append to it.
        page = 1;
        getDynamicData(mStart_date, mEnd_date);
    }

    @Override
    public void onLoadMore() {
        // When offline, load-more is ended without changing page, so the next attempt asks for the
        // same page.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            yearRecordDataRl.completeLoadMore();
            return;
        }
        // Raised before the request; onApiError lowers it again if the request fails.
        page++;
        getDynamicData(mStart_date, mEnd_date);
    }


}
