package org.pelrinia.android.module.Timing.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.StudySelectDatePopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;

/**
 * Study record screen with one date anchor per period type (1 day, 2 week, 3 month, 4 quarter, 5
 * year); any other type opens a custom date range picker.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.study_record_date)
    TextView studyRecordDate;
    private List<StudyRecordDateInfo> dateInfoList;
    private StudyRecordDateAdapter studyRecordDateAdapter;
    private int oldType = 1;
    private int type = 1;
    private String uid;
    private String dayTime;
    private String quarterEndDate;

    private Date dateNowDay;
    private Date dateNowWeek;
    private Date dateNowMonth;
    private Date dateNowQuarter;
    private Date dateNowYear;

    /**
     * Steps the anchor of the given type forward one period and requests that period. The anchor
     * is stored only after the limit check passes, so a refused step leaves the state unchanged.
     */
    private void getNewStudyRecordData(int type) {
        if (type == 1) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowDay);
            localTime.add(Calendar.DAY_OF_MONTH, 1);

            // Floors the current time to a UTC day boundary, then subtracts the raw zone offset.
            // With a +8h offset, 00:00 UTC becomes 16:00 UTC of the previous day, which is local
            // midnight. The raw offset ignores daylight saving.
            long now = System.currentTimeMillis() / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset();
            // The limit is the last second of that day (start + 86400000 - 1000), so the step is
            // refused once the next day would fall after it.
            if (localTime.getTime().getTime() > (now + 86400000 - 1000)) {
                ToastView.toast(context, "不能超过今天！");
                return;
            }
            dateNowDay = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), request);
        } else if (type == 2) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowWeek);
            // Adding 1 to WEEK_OF_MONTH moves the date by 7 days and crosses month ends.
            localTime.add(Calendar.WEEK_OF_MONTH, 1);
            long now = System.currentTimeMillis() / 1000;
            // Compared in whole seconds. The step is refused if the new week anchor would lie
            // after the current moment.
            if (localTime.getTime().getTime() / 1000 > now) {
                ToastView.toast(context, "不能超过本周！");
                return;
            }
            dateNowWeek = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(), request);
        } else if (type == 3) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowMonth);
            localTime.add(Calendar.MONTH, 1);
            long now = System.currentTimeMillis() / 1000;
            if (localTime.getTime().getTime() / 1000 > now) {
                ToastView.toast(context, "不能超过本月！");
                return;
            }
            dateNowMonth = localTime.getTime();
            // Only year and month are sent for the month view.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(), request);
        } else if (type == 4) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowQuarter);
            localTime.add(Calendar.MONTH, 3);
            // The quarter is bounded only when quarterEndDate is set. Without it, forward steps
            // have no limit.
            if (!TextUtils.isEmpty(quarterEndDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // If parsing fails, b stays 0, so every anchor exceeds it and the step is refused.
                long b = 0;
                try {
                    b = simpleDateFormat.parse(quarterEndDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long a = System.currentTimeMillis();
                a = a / 1000;
                b = b / 1000;
                if (localTime.getTime().getTime() / 1000 > b) {
                    ToastView.toast(context, "不能超过本季度！");
                    return;
                }
            }
            dateNowQuarter = localTime.getTime();
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            request.put("time", simpleDateFormat.format(dateNowQuarter));
            getP().doSeasonRecord(getActivity(), request);
        } else if (type == 5) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowYear);
            localTime.add(Calendar.YEAR, 1);
            long now = System.currentTimeMillis();
            // Compared in milliseconds. The step is refused if the next year's anchor would be
            // after the current moment.
            if (localTime.getTime().getTime() > now) {
                ToastView.toast(context, "不能超过今年！");
                return;
            }
            dateNowYear = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowYear));
            getP().doYearRecord(getActivity(), request, 2);
        } else {
            StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(context);
            studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(String start, String end, int temp) {
                    // Only a confirmed pick (temp == 1) with both ends filled queries the range.
                    // Anything else counts as a cancel.
                    if (temp == 1 && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        // Shown as "start~end" in the header.
                        dayTime = start + "~" + end;
                        studyRecordDate.setText("专注时间 " + dayTime);
                        Map<String, String> request = new HashMap<>();
                        request.put("uid", uid);
                        request.put("start", start);
                        request.put("end", end);
                        getP().doTimeScopeRecord(getActivity(), request, start, end);
                        studySelectDatePopWindows.dismiss(1);
                    } else {
                        // On cancel, the previous type is restored and its chip is reselected.
                        // Chip index i stands for type i + 1.
                        StudyRecordFragment.this.type = oldType;
                        for (int i = 0; i < dateInfoList.size(); i++) {
                            if (StudyRecordFragment.this.type - 1 == i) {
                                dateInfoList.get(i).setSelected(true);
                            } else {
                                dateInfoList.get(i).setSelected(false);
                            }
                        }
                        // The whole list is redrawn because every item's selection flag may have
                        // changed.
                        studyRecordDateAdapter.notifyDataSetChanged();
                    }
                }
            });
            //设置layout在PopupWindow中显示的位置
            studySelectDatePopWindows.showAtLocation(context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Steps the anchor of the given type back one period and requests that period. Unlike the
     * forward step, there is no lower bound.
     */
    private void getOldStudyRecordData(int type) {
        if (type == 1) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowDay);
            localTime.add(Calendar.DAY_OF_MONTH, -1);
            dateNowDay = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), request);
        } else if (type == 2) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowWeek);
            // Subtracting 1 from WEEK_OF_MONTH moves back 7 days.
            localTime.add(Calendar.WEEK_OF_MONTH, -1);
            dateNowWeek = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(), request);
        } else if (type == 3) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowMonth);
            localTime.add(Calendar.MONTH, -1);
            dateNowMonth = localTime.getTime();
            // The month view again sends only year and month.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(), request);
        } else if (type == 4) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowQuarter);
            // A quarter is treated as three calendar months from the current anchor. It is not
            // aligned to quarter starts here.
            localTime.add(Calendar.MONTH, -3);
            dateNowQuarter = localTime.getTime();
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            request.put("time", simpleDateFormat.format(dateNowQuarter));
            getP().doSeasonRecord(getActivity(), request);
        } else if (type == 5) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowYear);
            localTime.add(Calendar.YEAR, -1);
            dateNowYear = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowYear));
            getP().doYearRecord(getActivity(), request, 2);
        } else {
            StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(context);
            studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(String start, String end, int temp) {
                    // Same rule as the forward picker: only a confirmed pick with both ends set
                    // triggers the range query.
                    if (temp == 1 && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        dayTime = start + "~" + end;
                        studyRecordDate.setText("专注时间 " + dayTime);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Map<String, String> request = new HashMap<>();
                        request.put("uid", uid);
                        request.put("start", start);
                        request.put("end", end);
                        getP().doTimeScopeRecord(getActivity(), request, start, end);
                        studySelectDatePopWindows.dismiss(1);
                    } else {
                        // A cancel restores the previous type's chip, using the same index = type
                        // - 1 mapping.
                        StudyRecordFragment.this.type = oldType;
                        for (int i = 0; i < dateInfoList.size(); i++) {
                            if (StudyRecordFragment.this.type - 1 == i) {
                                dateInfoList.get(i).setSelected(true);
                            } else {
                                dateInfoList.get(i).setSelected(false);
                            }
                        }
                        studyRecordDateAdapter.notifyDataSetChanged();
                    }
                }
            });
            //设置layout在PopupWindow中显示的位置
            studySelectDatePopWindows.showAtLocation(context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
