/*
 * Connects the calendar details screen to its layout with ButterKnife. The constructor looks up
 * each view by resource id below a root view and stores it in a field of the target activity.
 * Thirteen of those views are also hooked to the activity's single onViewClicked handler through
 * debouncing listeners. References to those thirteen views are kept here because unbind needs them
 * to detach the listeners. Binding happens once in the constructor and is undone once by unbind,
 * and a missing id or wrong view type fails at construction rather than at first use.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.NestedScrollView;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CalendarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is what marks this
   * binding as spent.
   */
  private CalendarDetailsActivity target;

  /**
   * These exist only for views that got a click listener, so unbind can remove those listeners
   * without a second lookup. The thirteen fields here match the thirteen setOnClickListener calls
   * below.
   */
  private View htmlFenshuxianTvView;
  private View examDetailsShareView;
  private View examDetailsBackView;
  private View htmlJieshaoTvView;
  private View calenderDetailsAddExamView;
  private View calenderDetailsHuatiView;
  private View calenderDetailsNumView;
  private View calenderDetailsGoClockView;
  private View zhankaiJieshaoView;
  private View htmlContentTvView;
  private View zhankaiContentView;
  private View zhankaiFenshuxianView;
  private View updateExamMessageView;

  /**
   * Binds against the window's decor view, so every id must be findable anywhere in the activity's
   * window hierarchy. The content layout must already be set when this runs, or the lookups fail.
   */
  public CalendarDetailsActivity_ViewBinding(CalendarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works through the layout in a fixed sequence: each clickable view is bound by a find, cast,
   * store and listen group, and each plain view by one findRequiredViewAsType call. Binding is not
   * all-or-nothing: an exception partway through leaves earlier target fields set and later ones
   * untouched.
   */
  public CalendarDetailsActivity_ViewBinding(final CalendarDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if no view with this id exists below source, and puts the
    // description string in the message. For example, a layout lacking html_fenshuxian_tv reports
    // field 'htmlFenshuxianTv' and method 'onViewClicked' as the missing binding.
    view = Utils.findRequiredView(source, R.id.html_fenshuxian_tv, "field 'htmlFenshuxianTv' and method 'onViewClicked'");
    // The lookup and the cast are split so the untyped view can also be stored and given a
    // listener. If a view of another class sits under this id, castView throws
    // IllegalStateException naming the field, instead of a bare ClassCastException surfacing
    // later.
    target.htmlFenshuxianTv = Utils.castView(view, R.id.html_fenshuxian_tv, "field 'htmlFenshuxianTv'", HtmlTextView.class);
    htmlFenshuxianTvView = view;
    // The debouncing listener drops any further click, on this or any other view using this
    // listener type, until the main thread posts back after an earlier accepted click. A fast
    // double tap therefore runs onViewClicked once. The anonymous class holds the final target, so
    // the view keeps the activity reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument. The view passed
        // in is therefore the only thing that tells the thirteen sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_details_share, "field 'examDetailsShare' and method 'onViewClicked'");
    target.examDetailsShare = Utils.castView(view, R.id.exam_details_share, "field 'examDetailsShare'", ImageView.class);
    examDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_details_back, "field 'examDetailsBack' and method 'onViewClicked'");
    target.examDetailsBack = Utils.castView(view, R.id.exam_details_back, "field 'examDetailsBack'", ImageView.class);
    examDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.html_jieshao_tv, "field 'htmlJieshaoTv' and method 'onViewClicked'");
    target.htmlJieshaoTv = Utils.castView(view, R.id.html_jieshao_tv, "field 'htmlJieshaoTv'", HtmlTextView.class);
    htmlJieshaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed or changed by the activity need no listener and no saved
    // reference. findRequiredViewAsType does the lookup and the type check in one step, with the
    // same exceptions as the paired calls above.
    target.htmlRegistratTimeTv = Utils.findRequiredViewAsType(source, R.id.html_registrat_time_tv, "field 'htmlRegistratTimeTv'", HtmlTextView.class);
    target.htmlRegistratCostTv = Utils.findRequiredViewAsType(source, R.id.html_registrat_cost_tv, "field 'htmlRegistratCostTv'", HtmlTextView.class);
    target.htmlRegistratAddressTv = Utils.findRequiredViewAsType(source, R.id.html_registrat_address_tv, "field 'htmlRegistratAddressTv'", HtmlTextView.class);
    target.htmlRegistratConditionTv = Utils.findRequiredViewAsType(source, R.id.html_registrat_condition_tv, "field 'htmlRegistratConditionTv'", HtmlTextView.class);
    target.examSubjectRecy = Utils.findRequiredViewAsType(source, R.id.exam_subject_recy, "field 'examSubjectRecy'", RecyclerView.class);
    // The expected class is the project's own NestedScrollView from its widget package. A layout
    // that uses a different scroll view under R.id.nested fails the type check.
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.calenderDetailsCountDown = Utils.findRequiredViewAsType(source, R.id.calender_details_countDown, "field 'calenderDetailsCountDown'", TextView.class);
    target.countDownLine = Utils.findRequiredViewAsType(source, R.id.count_down_line, "field 'countDownLine'", LinearLayout.class);
    target.calenderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.calender_details_title, "field 'calenderDetailsTitle'", TextView.class);
    // LinearLayout and RelativeLayout containers are bound for clicks the same way as images and
    // text views; only the class passed to castView differs.
    view = Utils.findRequiredView(source, R.id.calender_details_addExam, "field 'calenderDetailsAddExam' and method 'onViewClicked'");
    target.calenderDetailsAddExam = Utils.castView(view, R.id.calender_details_addExam, "field 'calenderDetailsAddExam'", LinearLayout.class);
    calenderDetailsAddExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_details_huati, "field 'calenderDetailsHuati' and method 'onViewClicked'");
    target.calenderDetailsHuati = Utils.castView(view, R.id.calender_details_huati, "field 'calenderDetailsHuati'", LinearLayout.class);
    calenderDetailsHuatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_details_num, "field 'calenderDetailsNum' and method 'onViewClicked'");
    target.calenderDetailsNum = Utils.castView(view, R.id.calender_details_num, "field 'calenderDetailsNum'", TextView.class);
    calenderDetailsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_details_goClock, "field 'calenderDetailsGoClock' and method 'onViewClicked'");
    target.calenderDetailsGoClock = Utils.castView(view, R.id.calender_details_goClock, "field 'calenderDetailsGoClock'", RelativeLayout.class);
    calenderDetailsGoClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calenderDetailsExamTime = Utils.findRequiredViewAsType(source, R.id.calender_details_examTime, "field 'calenderDetailsExamTime'", TextView.class);
    target.calenderDetailsScoreInquiry = Utils.findRequiredViewAsType(source, R.id.calender_details_scoreInquiry, "field 'calenderDetailsScoreInquiry'", TextView.class);
    target.myExamMessage = Utils.findRequiredViewAsType(source, R.id.my_exam_message, "field 'myExamMessage'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.calenderDetailsRelative = Utils.findRequiredViewAsType(source, R.id.calender_details_relative, "field 'calenderDetailsRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zhankai_jieshao, "field 'zhankaiJieshao' and method 'onViewClicked'");
    target.zhankaiJieshao = Utils.castView(view, R.id.zhankai_jieshao, "field 'zhankaiJieshao'", ImageView.class);
    zhankaiJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearExamJieshao = Utils.findRequiredViewAsType(source, R.id.linear_exam_jieshao, "field 'linearExamJieshao'", LinearLayout.class);
    target.linearExamSubject = Utils.findRequiredViewAsType(source, R.id.linear_exam_subject, "field 'linearExamSubject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.html_content_tv, "field 'htmlContentTv' and method 'onViewClicked'");
    target.htmlContentTv = Utils.castView(view, R.id.html_content_tv, "field 'htmlContentTv'", HtmlTextView.class);
    htmlContentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhankai_content, "field 'zhankaiContent' and method 'onViewClicked'");
    target.zhankaiContent = Utils.castView(view, R.id.zhankai_content, "field 'zhankaiContent'", ImageView.class);
    zhankaiContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearExamContent = Utils.findRequiredViewAsType(source, R.id.linear_exam_content, "field 'linearExamContent'", LinearLayout.class);
    target.linearExamRegist = Utils.findRequiredViewAsType(source, R.id.linear_exam_regist, "field 'linearExamRegist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhankai_fenshuxian, "field 'zhankaiFenshuxian' and method 'onViewClicked'");
    target.zhankaiFenshuxian = Utils.castView(view, R.id.zhankai_fenshuxian, "field 'zhankaiFenshuxian'", ImageView.class);
    zhankaiFenshuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearFenshuxian = Utils.findRequiredViewAsType(source, R.id.linear_fenshuxian, "field 'linearFenshuxian'", LinearLayout.class);
    // This is the last clickable view bound; the fields from here to the end are display-only.
    view = Utils.findRequiredView(source, R.id.update_exam_message, "field 'updateExamMessage' and method 'onViewClicked'");
    target.updateExamMessage = Utils.castView(view, R.id.update_exam_message, "field 'updateExamMessage'", LinearLayout.class);
    updateExamMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addexamImg = Utils.findRequiredViewAsType(source, R.id.addexam_img, "field 'addexamImg'", ImageView.class);
    target.addexamText = Utils.findRequiredViewAsType(source, R.id.addexam_text, "field 'addexamText'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_time_tv, "field 'examTimeTv'", TextView.class);
    target.examRemindTv = Utils.findRequiredViewAsType(source, R.id.exam_remind_tv, "field 'examRemindTv'", TextView.class);
    target.examSiteTv = Utils.findRequiredViewAsType(source, R.id.exam_site_tv, "field 'examSiteTv'", TextView.class);
    target.examRemarkTv = Utils.findRequiredViewAsType(source, R.id.exam_remark_tv, "field 'examRemarkTv'", TextView.class);
    target.calendarDetailsBg = Utils.findRequiredViewAsType(source, R.id.calendar_details_bg, "field 'calendarDetailsBg'", ImageView.class);
    target.examMessageTv = Utils.findRequiredViewAsType(source, R.id.exam_message_tv, "field 'examMessageTv'", TextView.class);
    target.examTimeLinear = Utils.findRequiredViewAsType(source, R.id.exam_time_linear, "field 'examTimeLinear'", LinearLayout.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    // Once this returns, all forty-three view fields of the target are non-null, since every
    // lookup here is required and none is optional.
    target.examOver = Utils.findRequiredViewAsType(source, R.id.exam_over, "field 'examOver'", TextView.class);
  }

  /**
   * Must be called at most once. It reverses the constructor in two passes: first the target's
   * fields, then the saved views' listeners.
   */
  @Override
  public void unbind() {
    CalendarDetailsActivity target = this.target;
    // A second call lands here because the first call nulled this.target, so double unbinding is
    // reported instead of silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding stops pointing at the activity even if a later step
    // fails.
    this.target = null;

    // Releases each view the constructor set on the activity. Afterwards the activity must not use
    // these fields, since any access gives a NullPointerException.
    target.htmlFenshuxianTv = null;
    target.examDetailsShare = null;
    target.examDetailsBack = null;
    target.htmlJieshaoTv = null;
    target.htmlRegistratTimeTv = null;
    target.htmlRegistratCostTv = null;
    target.htmlRegistratAddressTv = null;
    target.htmlRegistratConditionTv = null;
    target.examSubjectRecy = null;
    target.nested = null;
    target.calenderDetailsCountDown = null;
    target.countDownLine = null;
    target.calenderDetailsTitle = null;
    target.calenderDetailsAddExam = null;
    target.calenderDetailsHuati = null;
    target.calenderDetailsNum = null;
    target.calenderDetailsGoClock = null;
    target.calenderDetailsExamTime = null;
    target.calenderDetailsScoreInquiry = null;
    target.myExamMessage = null;
    target.titleBar = null;
    target.calenderDetailsRelative = null;
    target.zhankaiJieshao = null;
    target.linearExamJieshao = null;
    target.linearExamSubject = null;
    target.htmlContentTv = null;
    target.zhankaiContent = null;
    target.linearExamContent = null;
    target.linearExamRegist = null;
    target.zhankaiFenshuxian = null;
    target.linearFenshuxian = null;
    target.updateExamMessage = null;
    target.addexamImg = null;
    target.addexamText = null;
    target.examTimeTv = null;
    target.examRemindTv = null;
    target.examSiteTv = null;
    target.examRemarkTv = null;
    target.calendarDetailsBg = null;
    target.examMessageTv = null;
    target.examTimeLinear = null;
    target.countDownTv = null;
    target.examOver = null;

    // Removing each listener breaks the link from the view to the activity that the anonymous
    // listener holds. Setting the saved field to null then drops this binding's own reference to
    // the view.
    htmlFenshuxianTvView.setOnClickListener(null);
    htmlFenshuxianTvView = null;
    examDetailsShareView.setOnClickListener(null);
    examDetailsShareView = null;
    examDetailsBackView.setOnClickListener(null);
    examDetailsBackView = null;
    htmlJieshaoTvView.setOnClickListener(null);
    htmlJieshaoTvView = null;
    calenderDetailsAddExamView.setOnClickListener(null);
    calenderDetailsAddExamView = null;
    calenderDetailsHuatiView.setOnClickListener(null);
    calenderDetailsHuatiView = null;
    calenderDetailsNumView.setOnClickListener(null);
    calenderDetailsNumView = null;
    calenderDetailsGoClockView.setOnClickListener(null);
    calenderDetailsGoClockView = null;
    zhankaiJieshaoView.setOnClickListener(null);
    zhankaiJieshaoView = null;
    htmlContentTvView.setOnClickListener(null);
    htmlContentTvView = null;
    zhankaiContentView.setOnClickListener(null);
    zhankaiContentView = null;
    zhankaiFenshuxianView.setOnClickListener(null);
    zhankaiFenshuxianView = null;
    updateExamMessageView.setOnClickListener(null);
    updateExamMessageView = null;
  }
}
