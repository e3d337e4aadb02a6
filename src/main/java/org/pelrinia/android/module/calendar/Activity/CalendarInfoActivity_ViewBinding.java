/*
 * Binds the calendar info screen's layout to its activity with ButterKnife. The constructor finds
 * each view by id under a root view and assigns it to a field of the activity. Clicks on seven of
 * these views go to the activity's one onViewClicked handler through debouncing listeners. Those
 * seven views are also held here, so that unbind, called once, can null the activity's twenty
 * fields and detach the listeners.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CircleProgressBar;

public class CalendarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null value is what makes a repeat
   * unbind throw.
   */
  private CalendarInfoActivity target;

  /**
   * One field per view that gets a listener below. A view bound without a listener has no entry
   * here, because unbind has nothing to detach from it.
   */
  private View addMyCalenderLayView;
  private View calenderInfoShareView;
  private View calenderInfoBbsView;
  private View calenderInfoStudyView;
  private View calenderInfoEditView;
  private View goMyCalenderLayView;
  private View calendarInfoCloseView;

  /**
   * Uses the activity's window decor view as the search root, which requires the content layout to
   * be in place when this is called.
   */
  public CalendarInfoActivity_ViewBinding(CalendarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding goes in layout order and stops at the first missing id or wrong type, throwing an
   * IllegalStateException that names the field. Fields bound before that point stay set.
   */
  public CalendarInfoActivity_ViewBinding(final CalendarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.calenderInfoTitle = Utils.findRequiredViewAsType(source, R.id.calender_info_title, "field 'calenderInfoTitle'", TextView.class);
    target.calenderInfoDate = Utils.findRequiredViewAsType(source, R.id.calender_info_date, "field 'calenderInfoDate'", TextView.class);
    // The expected type is the project's CircleProgressBar, so the check fails if the layout
    // declares another class under calender_info_progress.
    target.calenderInfoProgress = Utils.findRequiredViewAsType(source, R.id.calender_info_progress, "field 'calenderInfoProgress'", CircleProgressBar.class);
    // Clickable views are looked up untyped first, so the same reference can be cast for the
    // activity field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.add_my_calender_lay, "field 'addMyCalenderLay' and method 'onViewClicked'");
    target.addMyCalenderLay = Utils.castView(view, R.id.add_my_calender_lay, "field 'addMyCalenderLay'", LinearLayout.class);
    addMyCalenderLayView = view;
    // The listener captures the final target, which is why unbind must remove it. The debouncing
    // base class ignores a further click on any such view until the main thread posts back after
    // the previous accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven sources share this handler, which receives the clicked view and can only tell
        // them apart by it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_info_share, "field 'calenderInfoShare' and method 'onViewClicked'");
    target.calenderInfoShare = Utils.castView(view, R.id.calender_info_share, "field 'calenderInfoShare'", LinearLayout.class);
    calenderInfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_info_bbs, "field 'calenderInfoBbs' and method 'onViewClicked'");
    target.calenderInfoBbs = Utils.castView(view, R.id.calender_info_bbs, "field 'calenderInfoBbs'", LinearLayout.class);
    calenderInfoBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_info_study, "field 'calenderInfoStudy' and method 'onViewClicked'");
    target.calenderInfoStudy = Utils.castView(view, R.id.calender_info_study, "field 'calenderInfoStudy'", LinearLayout.class);
    calenderInfoStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calenderInfoBg = Utils.findRequiredViewAsType(source, R.id.calender_info_bg, "field 'calenderInfoBg'", ImageView.class);
    target.calenderAllTestDayNum = Utils.findRequiredViewAsType(source, R.id.calender_all_test_day_num, "field 'calenderAllTestDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_info_edit, "field 'calenderInfoEdit' and method 'onViewClicked'");
    target.calenderInfoEdit = Utils.castView(view, R.id.calender_info_edit, "field 'calenderInfoEdit'", LinearLayout.class);
    calenderInfoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_my_calender_lay, "field 'goMyCalenderLay' and method 'onViewClicked'");
    target.goMyCalenderLay = Utils.castView(view, R.id.go_my_calender_lay, "field 'goMyCalenderLay'", LinearLayout.class);
    goMyCalenderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarInfoStudyNum = Utils.findRequiredViewAsType(source, R.id.calendar_info_study_num, "field 'calendarInfoStudyNum'", TextView.class);
    target.calendarInfoJoinNum = Utils.findRequiredViewAsType(source, R.id.calendar_info_join_num, "field 'calendarInfoJoinNum'", TextView.class);
    target.calenderInfoUser = Utils.findRequiredViewAsType(source, R.id.calender_info_user, "field 'calenderInfoUser'", LinearLayout.class);
    target.calenderInfoUserRemind = Utils.findRequiredViewAsType(source, R.id.calender_info_user_remind, "field 'calenderInfoUserRemind'", TextView.class);
    target.calenderInfoUserNote = Utils.findRequiredViewAsType(source, R.id.calender_info_user_note, "field 'calenderInfoUserNote'", TextView.class);
    target.calenderAllTestEndTv = Utils.findRequiredViewAsType(source, R.id.calender_all_test_end_tv, "field 'calenderAllTestEndTv'", TextView.class);
    target.calenderAllTestDayLay = Utils.findRequiredViewAsType(source, R.id.calender_all_test_day_lay, "field 'calenderAllTestDayLay'", RelativeLayout.class);
    // This is the last of the seven listeners; the one field bound after it is display-only.
    view = Utils.findRequiredView(source, R.id.calendar_info_close, "field 'calendarInfoClose' and method 'onViewClicked'");
    target.calendarInfoClose = Utils.castView(view, R.id.calendar_info_close, "field 'calendarInfoClose'", RelativeLayout.class);
    calendarInfoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calenderInfoUserRemindIcon = Utils.findRequiredViewAsType(source, R.id.calender_info_user_remind_icon, "field 'calenderInfoUserRemindIcon'", ImageView.class);
  }

  /**
   * Reverses the constructor: it clears the fields on the activity first, then removes each saved
   * view's listener and drops its reference here.
   */
  @Override
  public void unbind() {
    CalendarInfoActivity target = this.target;
    // A second call finds target already null and throws, rather than detaching listeners from
    // views this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderInfoTitle = null;
    target.calenderInfoDate = null;
    target.calenderInfoProgress = null;
    target.addMyCalenderLay = null;
    target.calenderInfoShare = null;
    target.calenderInfoBbs = null;
    target.calenderInfoStudy = null;
    target.calenderInfoBg = null;
    target.calenderAllTestDayNum = null;
    target.calenderInfoEdit = null;
    target.goMyCalenderLay = null;
    target.calendarInfoStudyNum = null;
    target.calendarInfoJoinNum = null;
    target.calenderInfoUser = null;
    target.calenderInfoUserRemind = null;
    target.calenderInfoUserNote = null;
    target.calenderAllTestEndTv = null;
    target.calenderAllTestDayLay = null;
    target.calendarInfoClose = null;
    target.calenderInfoUserRemindIcon = null;

    // Clearing the listener drops the link shown here from the view back to the activity. Nulling
    // the saved field then releases the view from this binding.
    addMyCalenderLayView.setOnClickListener(null);
    addMyCalenderLayView = null;
    calenderInfoShareView.setOnClickListener(null);
    calenderInfoShareView = null;
    calenderInfoBbsView.setOnClickListener(null);
    calenderInfoBbsView = null;
    calenderInfoStudyView.setOnClickListener(null);
    calenderInfoStudyView = null;
    calenderInfoEditView.setOnClickListener(null);
    calenderInfoEditView = null;
    goMyCalenderLayView.setOnClickListener(null);
    goMyCalenderLayView = null;
    calendarInfoCloseView.setOnClickListener(null);
    calendarInfoCloseView = null;
  }
}
