/*
 * Connects a StudyRecordFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each view by resource id under the given source view and stores it in a
 * field of the fragment. For eleven clickable views it also installs a debounced listener that
 * forwards the click to the fragment's onViewClicked. Those eleven views are kept in private
 * fields of this binder so that unbind can remove their listeners. unbind runs once: it nulls
 * every fragment field and listener the constructor set, and a second call throws.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method reverses everything the
 * constructor sets up.
 */
public class StudyRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It also acts as the bound/unbound flag: unbind sets it to null and
   * refuses to run again once it is null.
   */
  private StudyRecordFragment target;

  /**
   * Each View field from here on holds a view that got a click listener in the constructor. It is
   * kept only so unbind can remove that listener; set in the constructor, cleared in unbind.
   */
  private View studyRecordDayLeftView;

  private View studyRecordDayRightView;

  private View lookStudyRecordView;

  private View studyRecordShareLayView;

  private View sleepShareTvView;

  /**
   * This field and the five after it point at views the fragment has no field for, so this binder
   * holds the only reference to them.
   */
  private View downloadDataTvView;

  private View sleepRecordLeftView;

  private View sleepRecordRightView;

  private View userLookLlView;

  private View studyRecordRefreshLayView;

  private View sleepRefreshLayView;

  /**
   * Every lookup here is a required one. It throws with the quoted field or method description
   * when an id is missing under source or the view has the wrong class, so the layout must contain
   * all of these ids. target is final so the anonymous listeners below can capture it.
   */
  public StudyRecordFragment_ViewBinding(final StudyRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. The quoted description is
    // used only in the error message when either step fails.
    target.pieHorLineLay = Utils.findRequiredViewAsType(source, R.id.pie_hor_line_lay, "field 'pieHorLineLay'", RelativeLayout.class);
    target.studyRecordDate = Utils.findRequiredViewAsType(source, R.id.study_record_date, "field 'studyRecordDate'", TextView.class);
    target.studyRecordDateUnit = Utils.findRequiredViewAsType(source, R.id.study_record_date_unit, "field 'studyRecordDateUnit'", RecyclerView.class);
    target.studyRecordChart = Utils.findRequiredViewAsType(source, R.id.study_record_chart, "field 'studyRecordChart'", CustomPieChart.class);
    target.studyRecordNoDataLay = Utils.findRequiredViewAsType(source, R.id.study_record_no_data_lay, "field 'studyRecordNoDataLay'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.studyRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_record_recyclerview, "field 'studyRecordRecyclerView'", RecyclerView.class);
    target.totalStudyTime = Utils.findRequiredViewAsType(source, R.id.total_study_time, "field 'totalStudyTime'", TextView.class);
    target.sleepRecyclerView = Utils.findRequiredViewAsType(source, R.id.sleep_recyclerView, "field 'sleepRecyclerView'", RecyclerView.class);
    target.sleepRecordChart = Utils.findRequiredViewAsType(source, R.id.sleep_record_chart, "field 'sleepRecordChart'", LineChart.class);
    target.sleepRecordNoDataLay = Utils.findRequiredViewAsType(source, R.id.sleep_record_no_data_lay, "field 'sleepRecordNoDataLay'", LinearLayout.class);
    target.sleepRecordDate = Utils.findRequiredViewAsType(source, R.id.sleep_record_date, "field 'sleepRecordDate'", TextView.class);
    target.sleepRecordLl = Utils.findRequiredViewAsType(source, R.id.sleep_record_ll, "field 'sleepRecordLl'", LinearLayout.class);
    target.zaoSleepTv = Utils.findRequiredViewAsType(source, R.id.zao_sleep_tv, "field 'zaoSleepTv'", TextView.class);
    target.wanSleepTv = Utils.findRequiredViewAsType(source, R.id.wan_sleep_tv, "field 'wanSleepTv'", TextView.class);
    target.averageSleep = Utils.findRequiredViewAsType(source, R.id.average_sleep, "field 'averageSleep'", TextView.class);
    target.continuousZaoSleepTv = Utils.findRequiredViewAsType(source, R.id.continuous_zao_sleep_tv, "field 'continuousZaoSleepTv'", TextView.class);
    target.averageSleepTv = Utils.findRequiredViewAsType(source, R.id.average_sleep_tv, "field 'averageSleepTv'", TextView.class);
    target.studyRecordHorChart = Utils.findRequiredViewAsType(source, R.id.study_record_hor_chart, "field 'studyRecordHorChart'", HorizontalBarChart.class);
    // One scratch variable is reused for every view that needs a click listener, whether or not it
    // also gets a typed fragment field.
    View view;
    // Lookup and cast are split here because the same view is needed twice. It is needed as a
    // plain View to attach the listener and to keep in studyRecordDayLeftView, and it is needed
    // cast to RelativeLayout for the fragment field.
    view = Utils.findRequiredView(source, R.id.study_record_day_left, "field 'studyRecordDayLeft' and method 'onViewClicked'");
    target.studyRecordDayLeft = Utils.castView(view, R.id.study_record_day_left, "field 'studyRecordDayLeft'", RelativeLayout.class);
    studyRecordDayLeftView = view;
    // DebouncingOnClickListener disables a flag shared by all its instances on a click and posts a
    // re-enable to the main thread. Further clicks on any debounced view are dropped until that
    // runs, so a fast double tap reaches the fragment once. Subclasses override doClick, not
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven listeners call the same onViewClicked with the clicked view, so telling the
        // sources apart must rely on that view, for example its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record_day_right, "field 'studyRecordDayRight' and method 'onViewClicked'");
    target.studyRecordDayRight = Utils.castView(view, R.id.study_record_day_right, "field 'studyRecordDayRight'", RelativeLayout.class);
    studyRecordDayRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.studyTodayNowNum = Utils.findRequiredViewAsType(source, R.id.study_today_now_num, "field 'studyTodayNowNum'", TickerView.class);
    target.studyTodayNowHour = Utils.findRequiredViewAsType(source, R.id.study_today_now_hour, "field 'studyTodayNowHour'", TickerView.class);
    target.studyTodayNowHourUnit = Utils.findRequiredViewAsType(source, R.id.study_today_now_hour_unit, "field 'studyTodayNowHourUnit'", TextView.class);
    target.studyTodayNowMinute = Utils.findRequiredViewAsType(source, R.id.study_today_now_minute, "field 'studyTodayNowMinute'", TickerView.class);
    target.studyTodayNowMinuteUnit = Utils.findRequiredViewAsType(source, R.id.study_today_now_minute_unit, "field 'studyTodayNowMinuteUnit'", TextView.class);
    target.studyTodaySumNum = Utils.findRequiredViewAsType(source, R.id.study_today_sum_num, "field 'studyTodaySumNum'", TickerView.class);
    target.studyTodaySunHour = Utils.findRequiredViewAsType(source, R.id.study_today_sun_hour, "field 'studyTodaySunHour'", TickerView.class);
    target.studyRecordLineChart = Utils.findRequiredViewAsType(source, R.id.study_record_line_chart, "field 'studyRecordLineChart'", LineChart.class);
    target.tabLayoutText = Utils.findRequiredViewAsType(source, R.id.tab_layout_text, "field 'tabLayoutText'", TabLayout.class);
    // lookStudyRecord is bound like the two day arrows above. It is cast to TextView for the
    // fragment field and kept as a raw View for the listener.
    view = Utils.findRequiredView(source, R.id.look_study_record, "field 'lookStudyRecord' and method 'onViewClicked'");
    target.lookStudyRecord = Utils.castView(view, R.id.look_study_record, "field 'lookStudyRecord'", TextView.class);
    lookStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zaoTv = Utils.findRequiredViewAsType(source, R.id.zao_tv, "field 'zaoTv'", TextView.class);
    target.wanTv = Utils.findRequiredViewAsType(source, R.id.wan_tv, "field 'wanTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
    target.continuousWanTv = Utils.findRequiredViewAsType(source, R.id.continuous_wan_tv, "field 'continuousWanTv'", TextView.class);
    target.averagePingTv = Utils.findRequiredViewAsType(source, R.id.average_ping_tv, "field 'averagePingTv'", TextView.class);
    target.studyTodaySunHourDate = Utils.findRequiredViewAsType(source, R.id.study_today_sun_hour_date, "field 'studyTodaySunHourDate'", TextView.class);
    target.studyTodaySunMinute = Utils.findRequiredViewAsType(source, R.id.study_today_sun_minute, "field 'studyTodaySunMinute'", TickerView.class);
    target.studyTodaySunMinuteDate = Utils.findRequiredViewAsType(source, R.id.study_today_sun_minute_date, "field 'studyTodaySunMinuteDate'", TextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.todayTimeTv = Utils.findRequiredViewAsType(source, R.id.today_time_tv, "field 'todayTimeTv'", TextView.class);
    // With studyRecordShareLay and sleepShareTv, five clickable views are stored both in the
    // fragment and in this binder. They are the day left and right arrows, lookStudyRecord,
    // studyRecordShareLay and sleepShareTv.
    view = Utils.findRequiredView(source, R.id.study_record_share_lay, "field 'studyRecordShareLay' and method 'onViewClicked'");
    target.studyRecordShareLay = Utils.castView(view, R.id.study_record_share_lay, "field 'studyRecordShareLay'", RelativeLayout.class);
    studyRecordShareLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_share_tv, "field 'sleepShareTv' and method 'onViewClicked'");
    target.sleepShareTv = Utils.castView(view, R.id.sleep_share_tv, "field 'sleepShareTv'", TextView.class);
    sleepShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.timeTodoDate = Utils.findRequiredViewAsType(source, R.id.time_todo_date, "field 'timeTodoDate'", TextView.class);
    // timeTodoLeft and timeTodoRight are only stored in the fragment. Unlike the study and sleep
    // arrows, no click listener is attached to them here.
    target.timeTodoLeft = Utils.findRequiredViewAsType(source, R.id.time_todo_left, "field 'timeTodoLeft'", RelativeLayout.class);
    target.timeTodoRight = Utils.findRequiredViewAsType(source, R.id.time_todo_right, "field 'timeTodoRight'", RelativeLayout.class);
    target.timeTodoDataLl = Utils.findRequiredViewAsType(source, R.id.time_todo_data_ll, "field 'timeTodoDataLl'", LinearLayout.class);
    target.timeTodoRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_todo_recyclerView, "field 'timeTodoRecyclerView'", RecyclerView.class);
    target.timeTodoChart = Utils.findRequiredViewAsType(source, R.id.time_todo_chart, "field 'timeTodoChart'", CombinedChart.class);
    target.timeTodoNoDataLay = Utils.findRequiredViewAsType(source, R.id.time_todo_no_data_lay, "field 'timeTodoNoDataLay'", LinearLayout.class);
    target.timeXiguanChart = Utils.findRequiredViewAsType(source, R.id.time_xiguan_chart, "field 'timeXiguanChart'", LineChart.class);
    // From here to the end, views are bound for clicks only. The description mentions just the
    // method, no fragment field is assigned, and the private View field is the sole reference
    // unbind later uses.
    view = Utils.findRequiredView(source, R.id.download_data_tv, "method 'onViewClicked'");
    downloadDataTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_record_left, "method 'onViewClicked'");
    sleepRecordLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_record_right, "method 'onViewClicked'");
    sleepRecordRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_look_ll, "method 'onViewClicked'");
    userLookLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record_refresh_lay, "method 'onViewClicked'");
    studyRecordRefreshLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_refresh_lay, "method 'onViewClicked'");
    sleepRefreshLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor in two passes. The first nulls every fragment field so the fragment
   * stops referring to the views. The second clears each listener and drops this binder's own view
   * references.
   */
  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method keep using
    // the fragment after this.target is null.
    StudyRecordFragment target = this.target;
    // Calling unbind a second time throws here, because the first call already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other step means that if a later step threw, a retry would be
    // rejected here instead of repeating part of the work.
    this.target = null;

    // These assignments mirror the constructor's fragment-field assignments one for one. A field
    // added there needs a matching null here, or the fragment keeps the old view after unbinding.
    target.pieHorLineLay = null;
    target.studyRecordDate = null;
    target.studyRecordDateUnit = null;
    target.studyRecordChart = null;
    target.studyRecordNoDataLay = null;
    target.noDataImg = null;
    target.studyRecordRecyclerView = null;
    target.totalStudyTime = null;
    target.sleepRecyclerView = null;
    target.sleepRecordChart = null;
    target.sleepRecordNoDataLay = null;
    target.sleepRecordDate = null;
    target.sleepRecordLl = null;
    target.zaoSleepTv = null;
    target.wanSleepTv = null;
    target.averageSleep = null;
    target.continuousZaoSleepTv = null;
    target.averageSleepTv = null;
    target.studyRecordHorChart = null;
    target.studyRecordDayLeft = null;
    target.studyRecordDayRight = null;
    target.studyTodayNowNum = null;
    target.studyTodayNowHour = null;
    target.studyTodayNowHourUnit = null;
    target.studyTodayNowMinute = null;
    target.studyTodayNowMinuteUnit = null;
    target.studyTodaySumNum = null;
    target.studyTodaySunHour = null;
    target.studyRecordLineChart = null;
    target.tabLayoutText = null;
    target.lookStudyRecord = null;
    target.zaoTv = null;
    target.wanTv = null;
    target.averageTv = null;
    target.continuousWanTv = null;
    target.averagePingTv = null;
    target.studyTodaySunHourDate = null;
    target.studyTodaySunMinute = null;
    target.studyTodaySunMinuteDate = null;
    target.userAvatarImg = null;
    target.userNameTv = null;
    target.todayTimeTv = null;
    target.studyRecordShareLay = null;
    target.sleepShareTv = null;
    target.refreshLayout = null;
    target.timeTodoDate = null;
    target.timeTodoLeft = null;
    target.timeTodoRight = null;
    target.timeTodoDataLl = null;
    target.timeTodoRecyclerView = null;
    target.timeTodoChart = null;
    target.timeTodoNoDataLay = null;
    target.timeXiguanChart = null;

    // Removing the listener matters because each anonymous listener captures the fragment through
    // the final target parameter. While it stays set, the view keeps the fragment reachable.
    studyRecordDayLeftView.setOnClickListener(null);
    studyRecordDayLeftView = null;
    studyRecordDayRightView.setOnClickListener(null);
    studyRecordDayRightView = null;
    lookStudyRecordView.setOnClickListener(null);
    lookStudyRecordView = null;
    studyRecordShareLayView.setOnClickListener(null);
    studyRecordShareLayView = null;
    sleepShareTvView.setOnClickListener(null);
    sleepShareTvView = null;
    downloadDataTvView.setOnClickListener(null);
    downloadDataTvView = null;
    sleepRecordLeftView.setOnClickListener(null);
    sleepRecordLeftView = null;
    sleepRecordRightView.setOnClickListener(null);
    sleepRecordRightView = null;
    userLookLlView.setOnClickListener(null);
    userLookLlView = null;
    studyRecordRefreshLayView.setOnClickListener(null);
    studyRecordRefreshLayView = null;
    // The eleven removals need no null checks. A binder object exists only if its constructor
    // finished, and a finished constructor has assigned every one of these View fields.
    sleepRefreshLayView.setOnClickListener(null);
    sleepRefreshLayView = null;
  }
}
