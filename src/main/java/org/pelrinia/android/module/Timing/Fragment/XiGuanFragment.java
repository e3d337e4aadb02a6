package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Adapter.TipTimeWeekAdapter;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeWeekInfo;

/**
 * The habit page of CreateTimeTodoActivity: TargetFragment's page (and its presenter), with the
 * days of the week the habit repeats on (getDayth_arr) in place of the end date.
 */
public class XiGuanFragment extends TargetFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<TipTimeWeekInfo> weekList;
    private TipTimeWeekAdapter weekAdapter;

    @Override
    protected void initOverDay() {
        // The habit repeats on every day until days are unselected; one day stays selected.
        weekList = new ArrayList<>();
        String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (String week : weeks) {
            weekList.add(new TipTimeWeekInfo(week, true));
        }
        // When editing, the days the habit repeats on are those it was saved with.
        TimeTodoList timeTodoList = (TimeTodoList) getArguments().getSerializable("timeTodoInfo");
        if (timeTodoList != null && timeTodoList.getDayth_arr() != null && timeTodoList.getDayth_arr().size() > 0) {
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelector(timeTodoList.getDayth_arr().contains(((i + 1) % 7) + ""));
            }
        }
        weekAdapter = new TipTimeWeekAdapter(context, weekList);
        recyclerView.setAdapter(weekAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        weekAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                TipTimeWeekInfo info = weekList.get(position + 1);
                if (info.isSelector() && getDayth_arr().indexOf(',') < 0) {
                    ToastView.toast(context, "至少选择一天");
                    return;
                }
                info.setSelector(!info.isSelector());
                weekAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 重复的星期，周一为1 ... 周日为0，逗号分隔（与提醒的星期相同）
     *
     * @return
     */
    public String getDayth_arr() {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i).isSelector()) {
                if (days.length() > 0) {
                    days.append(",");
                }
                days.append((i + 1) % 7);
            }
        }
        return days.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xi_guan;
    }
}
