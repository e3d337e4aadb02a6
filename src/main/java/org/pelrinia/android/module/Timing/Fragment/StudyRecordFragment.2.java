package org.pelrinia.android.module.Timing.Fragment;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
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
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.TodayDataManager;
import org.pelrinia.android.lib.utils.ScreenShot.ScreenShotListenManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Model.StudyRecordInfo;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;

/**
 * Shows today's focus count and time, the lifetime totals, and per-tab record charts, and acts as
 * a pull-to-refresh listener.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView; //学习记录列表
    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart; //饼图数据
    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart; //条形图数据
    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart; //线形图数据
    private AccountManager accountManager;
    @BindView(R.id.tab_layout_text)
    TabLayout tabLayoutText;
    private int tabPosition;
    private Date nowDate;
    private DecimalFormat decimalFormat;
    private List<PieEntry> entryList;
    private List<Integer> colorsList;
    private List<Entry> yValsList;
    private List<String> namesList;
    private ACache aCache;
    private String uid;
    private ScreenShotListenManager screenShotListenManager;
    private Date dateNowQuarter; //季度日期
    private Date dateNowWeek; //周日期
    private Date dateNowMonth; //月日期
    private Date dateNowYear; //年日期
    private Date dateNowDay; //日日期
    private Date nowYear;
    private SimpleDateFormat simpleDateFormat;
    private Date nowMonth; //当前月
    private SimpleDateFormat sd;
    private Date sleepDate;
    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;
    private List<String> timeList;
    private List<Entry> sleepYvals;
    private List<String> sleepNames;
    private List<String> sleepTime;
    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;
    private int isVip;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.study_today_now_num)
    TickerView studyTodayNowNum; //今日数据---本次专注数量
    @BindView(R.id.study_today_now_hour)
    TickerView studyTodayNowHour; //今日数据---本次专注小时
    @BindView(R.id.study_today_now_hour_unit)
    TextView studyTodayNowHourUnit; //今日数据---本次专注小时单位
    @BindView(R.id.study_today_now_minute)
    TickerView studyTodayNowMinute; //今日数据---本次专注分钟
    @BindView(R.id.study_today_now_minute_unit)
    TextView studyTodayNowMinuteUnit; //今日数据---本次专注分钟单位
    @BindView(R.id.study_today_sum_num)
    TickerView studyTodaySumNum; //今日数据---总专注数量
    @BindView(R.id.study_today_sun_hour)
    TickerView studyTodaySunHour; //今日数据---总专注小时
    @BindView(R.id.study_today_sun_hour_date)
    TextView studyTodaySunHourDate;
    @BindView(R.id.study_today_sun_minute)
    TickerView studyTodaySunMinute; //今日数据---总专注分钟
    @BindView(R.id.study_today_sun_minute_date)
    TextView studyTodaySunMinuteDate;
    private List<String> studyNamesList;
    private List<String> studyContentList;
    private List<BarEntry> horBarList;
    private double studyTotalTime;
    private int studyTotalNum;
    private double todayStudyTime;
    private int todayStudyNum;

    /**
     * Must run after the views are bound, because it attaches the tab listener to tabLayoutText.
     * The chart lists are created empty here.
     */
    private void init() {
        decimalFormat = new DecimalFormat("0.0");
        accountManager = AccountManager.getInstance(context);
        aCache = ACache.get(context);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The uid is turned into a string because every request map below takes string values.
        uid = accountManager.getAccount().getUid() + "";
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        nowDate = new Date();
        dateNowDay = new Date();
        // Example in UTC+8, where the raw offset is 28,800,000 ms: flooring to whole days gives
        // UTC midnight of the UTC date, which is 08:00 local. Subtracting the offset gives local
        // 00:00, and adding 86,400,000 − 1,000 ms gives 23:59:59 local. The day used is the UTC
        // calendar date, and the raw offset ignores daylight saving.
        dateNowDay.setTime((dateNowDay.getTime() / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset() + 1000 * 60 * 60 * 24 - 1000);//当天最后一秒的时间戳
        dateNowMonth = new Date();
        dateNowWeek = new Date();
        dateNowYear = new Date();
        dateNowQuarter = new Date();
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        try {
            Date date = simpleDateFormat.parse(year + "-12-31");//获取最后一天
            long lastDay = date.getTime();//时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nowYear = new Date();
        nowMonth = new Date();
        sleepDate = new Date();
        //学习记录切换监听
        tabLayoutText.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Charts are shown only while the no-data layout is GONE, and switching tabs never
                // changes that layout itself. Tab 0 shows the pie chart and list, tab 1 the
                // horizontal bar chart only, and tab 2 the line chart and list. Each tab hides the
                // charts that belong to the other tabs.
                boolean isVis = studyRecordNoDataLay.getVisibility() == View.GONE; //无数据布局是否隐藏
                if (tab.getPosition() == 2) {
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordLineChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordHorChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    noDataImg.setImageResource(R.drawable.record_no_data_bar);
                } else if (tab.getPosition() == 1) {
                    studyRecordHorChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    noDataImg.setImageResource(R.drawable.record_no_data_line);
                } else {
                    noDataImg.setImageResource(R.drawable.record_no_data_pie);
                    studyRecordChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordHorChart.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        entryList = new ArrayList<>();
        colorsList = new ArrayList<>();
        yValsList = new ArrayList<>();
        namesList = new ArrayList<>();
        sleepYvals = new ArrayList<>();
        sleepNames = new ArrayList<>();
        sleepTime = new ArrayList<>();
        horBarList = new ArrayList<>();
        timeList = new ArrayList<>();
        studyContentList = new ArrayList<>();
        studyNamesList = new ArrayList<>();
    }


    //获取微信二维码
    private void getWxQRCode() {
        getP().getWxQRCode(context);
    }

    //获取上周数据
    private void getOldRoutineData(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sleepDate);
        // Moves sleepDate back 7 days before the request is sent. The field keeps the new value,
        // so repeated calls step back one week each time.
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        sleepDate = calendar.getTime();
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type + "");
        map.put("time", dateFm.format(sleepDate));
        getP().doRoutineRecord(getActivity(), map, type);
    }

    //获取下周数据
    private void getNewRoutineData(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sleepDate);
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        // The check is in whole seconds against the current time. When the next week would be
        // later than now, a toast is shown and sleepDate stays unchanged, so no request is sent.
        long nowSec = System.currentTimeMillis() / 1000;
        long calendarSec = calendar.getTime().getTime() / 1000;
        if (calendarSec > nowSec) {
            ToastView.toast(context, "不能超过本周！");
        } else {
            sleepDate = calendar.getTime();
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("type", type + "");
            map.put("time", dateFm.format(sleepDate));
            getP().doRoutineRecord(getActivity(), map, type);
        }
    }

    //获取今日数据
    public void getTodayData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        StudyRecordInfo studyRecordInfo = TodayDataManager.getInstance(context).getStudyRecordInfo();
        // Cached values are drawn first, and only when both the today and total time strings are
        // non-empty. The network request below is sent either way, and its result replaces these
        // values.
        if (!TextUtils.isEmpty(studyRecordInfo.getToday_time()) && !TextUtils.isEmpty(studyRecordInfo.getTotal_time())) {
            setTickerView(studyTodayNowNum);
            studyTodayNowNum.setText(studyRecordInfo.getToday_num() + "");
            setTickerView(studyTodayNowHour);
            setTickerView(studyTodayNowMinute);
            // today_time is a count of minutes. Multiplying by 60 gives seconds, so 135 becomes
            // 8,100 s, which is hour "2" and minute "15". Past about 35.79 million minutes, the
            // int product overflows.
            int todayMinuteSec = Double.valueOf(Double.parseDouble(studyRecordInfo.getToday_time())).intValue();
            DecimalFormat df = new DecimalFormat("0");//格式化为整数
            String hourStr = df.format((todayMinuteSec * 60) / 3600);//返回的是String类型的
            String minuteStr = new DecimalFormat("0").format(((todayMinuteSec * 60) % 3600) / 60);
            if (todayMinuteSec > 0) {
                if (todayMinuteSec * 60 < 3600) {
                    studyTodayNowHour.setVisibility(View.GONE);
                    studyTodayNowHourUnit.setVisibility(View.GONE);
                    studyTodayNowMinute.setVisibility(View.VISIBLE);
                    studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                    studyTodayNowMinute.setText(minuteStr);
                } else {
                    // From 1,000 hours up, only hours are shown and minutes are hidden. Above
                    // 9,999 hours the value is shown in units of 10,000 with a "W" suffix, e.g.
                    // 12,345 hours shows "1.2W".
                    if (Integer.parseInt(hourStr) > 999) {
                        studyTodayNowHour.setVisibility(View.VISIBLE);
                        studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                        studyTodayNowMinute.setVisibility(View.GONE);
                        studyTodayNowMinuteUnit.setVisibility(View.GONE);
                        if (Integer.parseInt(hourStr) > 9999) {
                            String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                            studyTodayNowHour.setText(dataLHour + "W");
                        } else {
                            studyTodayNowHour.setText(hourStr);
                        }
                    } else {
                        if (minuteStr.equals("0")) {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.GONE);
                            studyTodayNowMinuteUnit.setVisibility(View.GONE);
                            studyTodayNowHour.setText(hourStr);
                        } else {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.VISIBLE);
                            studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                            studyTodayNowHour.setText(hourStr);
                            studyTodayNowMinute.setText(minuteStr);
                        }
                    }
                }
            } else {
                studyTodayNowHour.setVisibility(View.GONE);
                studyTodayNowHourUnit.setVisibility(View.GONE);
                studyTodayNowMinute.setVisibility(View.VISIBLE);
                studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                studyTodayNowMinute.setText("0");
            }
            setTickerView(studyTodaySumNum);
            // Counts above 9,999 are shown in units of 10,000 with a "W" suffix and truncated to
            // one decimal, e.g. 25,300 gives "2.5W".
            if (studyRecordInfo.getTotal_num() > 9999) {
                String totalNum = StudyRecordFragment.div(studyRecordInfo.getTotal_num(), 10000);
                studyTodaySumNum.setText(totalNum + "W");
            } else {
                studyTodaySumNum.setText(studyRecordInfo.getTotal_num() + "");
            }

            setTickerView(studyTodaySunHour);
            setTickerView(studyTodaySunMinute);
            setTimeStr((int) Double.parseDouble(studyRecordInfo.getTotal_time()));
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("one_day", dateFormat.format(nowDate));
        getP().getTodayData(getActivity(), map);
    }

    /**
     * Sets scroll direction, easing and bold typeface for a ticker. In getTodayData this is called
     * before setText, so the animation for that text uses these settings.
     */
    private void setTickerView(TickerView tickerView) {
        tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        tickerView.setAnimationInterpolator(new DecelerateInterpolator());
        tickerView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * A null result leaves the display, the fields and the cache as they were. Otherwise the same
     * hour and minute rules as getTodayData apply, and the values are written back to
     * TodayDataManager so the next getTodayData can show them before the request returns.
     */
    public void setTodayDate(TodayDateResult result) {
        if (result.getResult() != null) {
            studyTodayNowNum.setText(result.getResult().getToday_timing() + ""); //今日专注数量
            int todayMinuteSec = Double.valueOf(result.getResult().getToday_study()).intValue();
            DecimalFormat df = new DecimalFormat("0");//格式化为整数
            String hourStr = df.format((todayMinuteSec * 60) / 3600);//返回的是String类型的
            String minuteStr = new DecimalFormat("0").format(((todayMinuteSec * 60) % 3600) / 60);
            if (todayMinuteSec > 0) {
                if (todayMinuteSec * 60 < 3600) {
                    studyTodayNowHour.setVisibility(View.GONE);
                    studyTodayNowHourUnit.setVisibility(View.GONE);
                    studyTodayNowMinute.setVisibility(View.VISIBLE);
                    studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                    studyTodayNowMinute.setText(minuteStr);
                } else {
                    if (Integer.parseInt(hourStr) > 999) {
                        studyTodayNowHour.setVisibility(View.VISIBLE);
                        studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                        studyTodayNowMinute.setVisibility(View.GONE);
                        studyTodayNowMinuteUnit.setVisibility(View.GONE);
                        if (Integer.parseInt(hourStr) > 9999) {
                            String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                            studyTodayNowHour.setText(dataLHour + "W");
                        } else {
                            studyTodayNowHour.setText(hourStr);
                        }
                    } else {
                        if (minuteStr.equals("0")) {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.GONE);
                            studyTodayNowMinuteUnit.setVisibility(View.GONE);
                            studyTodayNowHour.setText(hourStr);
                        } else {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.VISIBLE);
                            studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                            studyTodayNowHour.setText(hourStr);
                            studyTodayNowMinute.setText(minuteStr);
                        }
                    }
                }
            } else {
                studyTodayNowHour.setVisibility(View.GONE);
                studyTodayNowHourUnit.setVisibility(View.GONE);
                studyTodayNowMinute.setVisibility(View.VISIBLE);
                studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                studyTodayNowMinute.setText("0");
            }
            if (result.getResult().getTotal_timing() > 9999) {
                String totalNum = StudyRecordFragment.div(result.getResult().getTotal_timing(), 10000);
                studyTodaySumNum.setText(totalNum + "W");
            } else {
                studyTodaySumNum.setText(result.getResult().getTotal_timing() + "");
            }

            todayStudyNum = result.getResult().getToday_timing();
            todayStudyTime = result.getResult().getToday_study();
            studyTotalNum = result.getResult().getTotal_timing();
            studyTotalTime = result.getResult().getTotal_study();

            StudyRecordInfo info = new StudyRecordInfo();
            info.setToday_num(result.getResult().getToday_timing());
            info.setToday_time(result.getResult().getToday_study() + "");
            info.setTotal_num(result.getResult().getTotal_timing());
            info.setTotal_time(result.getResult().getTotal_study() + "");
            // The times are stored as strings built from doubles, e.g. "135.0". getTodayData reads
            // them back with Double.parseDouble, so that format parses.
            TodayDataManager.getInstance(context).updateStudyRecordInfo(info);

            // The cast truncates any fractional minutes toward zero.
            setTimeStr((int) result.getResult().getTotal_study());
        }
    }

    //时间转换
    public String getTimeStr(int getTodayStudySec) {
        DecimalFormat df = new DecimalFormat("0");//格式化为整数
        String hourStr = df.format((getTodayStudySec * 60) / 3600);//返回的是String类型的
        String minuteStr = new DecimalFormat("0").format(((getTodayStudySec * 60) % 3600) / 60);
        if (getTodayStudySec > 0) {
            if (getTodayStudySec * 60 < 3600) {
                return minuteStr + "分钟";
            } else {
                if (Integer.parseInt(hourStr) > 999) {
                    if (Integer.parseInt(hourStr) > 9999) { //大于等于一万转换
                        String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                        return dataLHour + "W";
                    } else {
                        return hourStr + "小时";
                    }
                } else {
                    if (minuteStr.equals("0")) {
                        return hourStr + "小时";
                    } else {
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            }
        } else {
            return "0分钟";
        }
    }

    //设置时间转换
    public String setTimeStr(int getSec) {
        DecimalFormat df = new DecimalFormat("0");//格式化为整数
        String hourStr = df.format((getSec * 60) / 3600);//返回的是String类型的
        String minuteStr = new DecimalFormat("0").format(((getSec * 60) % 3600) / 60);
        if (getSec > 0) {
            if (getSec * 60 < 3600) {
                //分钟
                studyTodaySunMinute.setVisibility(View.VISIBLE);
                studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                studyTodaySunHourDate.setVisibility(View.GONE);
                studyTodaySunHour.setVisibility(View.GONE);
                studyTodaySunMinute.setText(minuteStr + "");
                return minuteStr + "分钟";
            } else {
                if (Integer.parseInt(hourStr) > 999) {
                    studyTodaySunMinute.setVisibility(View.GONE);
                    studyTodaySunMinuteDate.setVisibility(View.GONE);
                    if (Integer.parseInt(hourStr) > 9999) {
                        String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                        studyTodaySunHour.setText(dataLHour + "W");
                        return dataLHour + "W";
                    } else {
                        studyTodaySunHour.setText(hourStr + "");
                        return hourStr + "小时";
                    }
                } else {
                    if (minuteStr.equals("0")) {
                        studyTodaySunMinute.setVisibility(View.GONE);
                        studyTodaySunMinuteDate.setVisibility(View.GONE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText(hourStr + "");
                        return hourStr + "小时";
                    } else {
                        //小时和分钟
                        studyTodaySunMinute.setVisibility(View.VISIBLE);
                        studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText(hourStr + "");
                        studyTodaySunMinute.setText(minuteStr + "");
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            }
        } else {
            //0分钟
            studyTodaySunMinute.setVisibility(View.VISIBLE);
            studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
            studyTodaySunHourDate.setVisibility(View.GONE);
            studyTodaySunHour.setVisibility(View.GONE);
            studyTodaySunMinute.setText("0");
            return "0分钟";
        }
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况下，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Divides and truncates to one decimal place (ROUND_DOWN), so 12,345 / 10,000 gives "1.2", not
     * "1.3". Only the results 1, 10, 100 and 1000 drop the trailing ".0"; other whole results such
     * as 2.0 keep it. A zero divisor throws ArithmeticException.
     */
    public static String div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double obj = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
        boolean equalsZero = obj == 1 || obj == 10 || obj == 100 || obj == 1000;
        String objStr = equalsZero ? (int) obj + "" : obj + "";
        return objStr;
    }

    //获取VIP数据，判断用户是不是VIP
    public void getVipData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().getRoomVip(getActivity(), map);
    }

    /**
     * This method only ever sets isVip to 1 (for either VIP or SVIP). A non-VIP result leaves the
     * previous value unchanged.
     */
    public void setVipData(RoomVipResult result) {
        if (result.getResult().getVip().getIs_svip() == 1 || result.getResult().getVip().getIs_vip() == 1) {
            isVip = 1;
        }
    }

    /**
     * Sends the full yyyy-MM-dd date of nowYear, not just the year.
     */
    private void getYearData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", new SimpleDateFormat("yyyy-MM-dd").format(nowYear));
        getP().doYearRecord(getActivity(), map, type);
    }

    //获取用户专注记录
    private void getTotalRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().doTotalRecord(getActivity(), map);
    }
}
