/*
 * Shows one month of exams. initData builds a four-year strip, a twelve-month strip, a
 * seven-column day grid and an exam list, then calls showMonth for the current month. Picking a
 * year or a month updates year and month and calls showMonth again, which rebuilds the day cells
 * and asks the presenter for that month's exams by uid, year and month. setData takes the returned
 * list, marks the day cells that hold an exam, and refreshes the grid, the list and the month
 * count. The four data lists are final and refilled in place, and the adapters are refreshed with
 * notifyDataSetChanged.
 */
package org.pelrinia.android.module.calendar.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.OnClick;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Adapter.CalendarAllTestAdapter;
import org.pelrinia.android.module.calendar.Adapter.CalendarDayAdapter;
import org.pelrinia.android.module.calendar.Adapter.CalendarMonthAdapter;
import org.pelrinia.android.module.calendar.Adapter.CalendarYearAdapter;
import org.pelrinia.android.module.calendar.Model.AllCalenderBean;
import org.pelrinia.android.module.calendar.Model.AllCalenderResult;
import org.pelrinia.android.module.calendar.Model.CalendarSimpleDate;
import org.pelrinia.android.module.calendar.Model.MonthBean;
import org.pelrinia.android.module.calendar.Model.YearBean;
import org.pelrinia.android.module.calendar.Present.AllCalenderPresent;
import org.melrodor.mvp.Account.AccountManager;

/**
 * The "all exams" page of TestCalendarActivity: a year and month picker, the month's days with
 * exam days marked, and the exams of that month (examination/examination_list).
 */
public class AllCalenderFragment extends XFragment<AllCalenderPresent> {
    @BindView(R.id.all_calender_year_tv)
    TextView allCalenderYearTv;
    @BindView(R.id.all_calender_month_recyclerview)
    RecyclerView allCalenderMonthRecyclerview;
    @BindView(R.id.all_calender_day_recyclerview)
    RecyclerView allCalenderDayRecyclerview;
    @BindView(R.id.all_calender_test_recyclerview)
    RecyclerView allCalenderTestRecyclerview;
    @BindView(R.id.all_calender_month_sum)
    TextView allCalenderMonthSum;
    @BindView(R.id.calendar_expend_year)
    ImageView calendarExpendYear;
    @BindView(R.id.all_calender_year_lay)
    LinearLayout allCalenderYearLay;
    @BindView(R.id.all_calender_year_recyclerview)
    RecyclerView allCalenderYearRecyclerview;

    /**
     * Adapter data; these lists are cleared and refilled, never replaced.
     */
    private final List<YearBean> years = new ArrayList<>();
    private final List<MonthBean> months = new ArrayList<>();
    private final List<CalendarSimpleDate> days = new ArrayList<>();
    private final List<AllCalenderBean> tests = new ArrayList<>();
    private CalendarYearAdapter yearAdapter;
    private CalendarMonthAdapter monthAdapter;
    private CalendarDayAdapter dayAdapter;
    private CalendarAllTestAdapter testAdapter;
    /**
     * Selected year; it starts from the device clock and then follows the year strip.
     */
    private int year;
    /** 1 to 12. */
    private int month;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_calender;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // Four years, from last year to two years ahead, with the current one marked; year Y gives
        // Y-1, Y, Y+1 and Y+2.
        for (int y = year - 1; y <= year + 2; y++) {
            years.add(new YearBean(y, y == year ? 1 : 0));
        }
        yearAdapter = new CalendarYearAdapter(context, years);
        yearAdapter.setSelectListener(new CalendarYearAdapter.SelectListener() {
            @Override
            public void select(int position) {
                // Marks only the tapped year, closes the strip and reloads the same month in the
                // new year.
                year = years.get(position).getYear();
                for (int i = 0; i < years.size(); i++) {
                    years.get(i).setIsSelect(i == position ? 1 : 0);
                }
                yearAdapter.notifyDataSetChanged();
                allCalenderYearRecyclerview.setVisibility(View.GONE);
                showMonth();
            }
        });
        allCalenderYearRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        allCalenderYearRecyclerview.setAdapter(yearAdapter);
        // The strip starts closed; the year header toggles it.
        allCalenderYearRecyclerview.setVisibility(View.GONE);
        for (int m = 1; m <= 12; m++) {
            MonthBean bean = new MonthBean();
            bean.setMonthStr(m + "月");
            months.add(bean);
        }
        monthAdapter = new CalendarMonthAdapter(context, months);
        monthAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                month = position + 2;
                showMonth();
            }
        });
        allCalenderMonthRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        allCalenderMonthRecyclerview.setAdapter(monthAdapter);
        dayAdapter = new CalendarDayAdapter(context, days, month);
        // Seven columns, one per weekday, starting on Monday as showMonth lays them out.
        allCalenderDayRecyclerview.setLayoutManager(new GridLayoutManager(context, 7));
        allCalenderDayRecyclerview.setAdapter(dayAdapter);
        testAdapter = new CalendarAllTestAdapter(context, tests);
        testAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AllCalenderBean bean = tests.get(position + 1);
                CalendarDetailsActivity.show(getActivity(), "" + bean.getExamination_id(), "0", bean.getTitle(),
                        (int) bean.getExamination_time(), bean.getWeek(), bean.getExamination_img());
            }
        });
        allCalenderTestRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        allCalenderTestRecyclerview.setAdapter(testAdapter);
        showMonth();
    }

    /** Marks the chosen month, lays out its days (from Monday) and asks for its exams. */
    private void showMonth() {
        allCalenderYearTv.setText(year + "年");
        for (int i = 0; i < months.size(); i++) {
            // Marks the month at index month-1, so month 1 selects the first entry.
            months.get(i).setIsSelect(i == month - 1 ? 1 : 0);
        }
        monthAdapter.notifyDataSetChanged();
        days.clear();
        Calendar calendar = Calendar.getInstance();
        // Clearing every field leaves no time of day before the first of the month is set.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Counts the days shown before the first, Monday first: DAY_OF_WEEK 2 (Monday) gives 0, 1
        // (Sunday) gives 6, and 4 gives 2.
        int lead = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -lead);
        // Rounds the lead plus the month's length up to whole weeks, using a fresh
        // GregorianCalendar because calendar has been moved back. With lead 2 and 31 days,
        // (2+31+6)/7 is 5 rows, or 35 cells.
        int cells = ((lead + new java.util.GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7) * 7;
        for (int i = 0; i < cells; i++) {
            // Calendar.add rolls over month and year ends, so the leading and trailing cells get
            // the neighbouring months' dates.
            days.add(new CalendarSimpleDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
            calendar.add(Calendar.DATE, 1);
        }
        dayAdapter.setCurMonth(month);
        dayAdapter.notifyDataSetChanged();
        // The grid is built before the request, so the cells exist for setData to mark.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("year", "" + year);
        map.put("month", "" + month);
        getP().geAllCalenderList(context, map);
    }

    public void setData(AllCalenderResult result) {
        // The previous month's exams are dropped first. A reply without a list leaves the list
        // empty and the count at 0, and the adapter keeps its old now time.
        tests.clear();
        if (result.getResult() != null && result.getResult().getList() != null) {
            tests.addAll(result.getResult().getList());
            testAdapter.setNowTime(result.getResult().getNow_time());
        }
        Calendar calendar = Calendar.getInstance();
        // Each cell is reset, then marked if any exam's seconds, read as a device-local date,
        // match its year, month and day; cells from neighbouring months are matched the same way.
        for (CalendarSimpleDate day : days) {
            day.setIsTest(0);
            for (AllCalenderBean bean : tests) {
                calendar.setTimeInMillis(bean.getExamination_time() * 1000);
                if (calendar.get(Calendar.YEAR) == day.getYear() && calendar.get(Calendar.MONTH) + 1 == day.getMonth()
                        && calendar.get(Calendar.DATE) == day.getDay()) {
                    day.setIsTest(1);
                }
            }
        }
        // The count is the size of the returned list.
        allCalenderMonthSum.setText("本月共" + tests.size() + "场考试");
        dayAdapter.notifyDataSetChanged();
        testAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.all_calender_year_lay)
    public void onViewClicked() {
        // Toggles the year strip and mirrors its open state on the arrow's selected state.
        boolean show = allCalenderYearRecyclerview.getVisibility() != View.VISIBLE;
        allCalenderYearRecyclerview.setVisibility(show ? View.VISIBLE : View.GONE);
        calendarExpendYear.setSelected(show);
    }

    @Override
    public AllCalenderPresent newP() {
        return new AllCalenderPresent();
    }
}
