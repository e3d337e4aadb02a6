/*
 * Connects a TargetInfoPopupWindow's seventeen view fields to views found by id under a given
 * root, and later lets go of them. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if the view is absent or not of the expected class,
 * so the binding only exists when the layout supplies every one. unbind drops the stored target
 * first and then nulls each field, so a popup must be unbound at most once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TargetInfoPopupWindow_ViewBinding implements Unbinder {
  /**
   * Holds the popup until unbind; null afterwards marks the binding as cleared and makes a second
   * unbind fail.
   */
  private TargetInfoPopupWindow target;

  /**
   * The source must be the root that contains every listed id; the quoted "field '...'" string
   * only names the field in the exception thrown when a lookup fails.
   */
  public TargetInfoPopupWindow_ViewBinding(TargetInfoPopupWindow target, View source) {
    this.target = target;

    target.targetNameTv = Utils.findRequiredViewAsType(source, R.id.target_name_tv, "field 'targetNameTv'", TextView.class);
    // Bound as a RelativeLayout, so changing that element's type in the layout makes this lookup
    // throw at construction time.
    target.targetInfoShareLay = Utils.findRequiredViewAsType(source, R.id.target_info_share_lay, "field 'targetInfoShareLay'", RelativeLayout.class);
    target.studyCount = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCount'", TextView.class);
    target.studyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTime'", TextView.class);
    target.studyTimeUnit = Utils.findRequiredViewAsType(source, R.id.study_time_unit, "field 'studyTimeUnit'", TextView.class);
    target.targetOverDate = Utils.findRequiredViewAsType(source, R.id.target_over_date, "field 'targetOverDate'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
    target.completeTimeUnit = Utils.findRequiredViewAsType(source, R.id.complete_time_unit, "field 'completeTimeUnit'", TextView.class);
    target.planCompleteTime = Utils.findRequiredViewAsType(source, R.id.plan_complete_time, "field 'planCompleteTime'", TextView.class);
    target.planCompleteTimeUnit = Utils.findRequiredViewAsType(source, R.id.plan_complete_time_unit, "field 'planCompleteTimeUnit'", TextView.class);
    target.targetDaysContinuous = Utils.findRequiredViewAsType(source, R.id.target_days_continuous, "field 'targetDaysContinuous'", TextView.class);
    target.targetCreateTime = Utils.findRequiredViewAsType(source, R.id.target_create_time, "field 'targetCreateTime'", TextView.class);
    target.targetRemove = Utils.findRequiredViewAsType(source, R.id.target_remove, "field 'targetRemove'", TextView.class);
    target.targetModify = Utils.findRequiredViewAsType(source, R.id.target_modify, "field 'targetModify'", TextView.class);
    // Unlike the TextView fields around it, this one expects a LinearLayout; the same type check
    // applies.
    target.examContentLl = Utils.findRequiredViewAsType(source, R.id.exam_content_ll, "field 'examContentLl'", LinearLayout.class);
    target.examinationNameTv = Utils.findRequiredViewAsType(source, R.id.examination_name_tv, "field 'examinationNameTv'", TextView.class);
    target.todoDuliAppList = Utils.findRequiredViewAsType(source, R.id.todo_duli_app_list, "field 'todoDuliAppList'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetInfoPopupWindow target = this.target;
    // Guards against a repeated unbind, which would otherwise silently null fields that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields so the guard above trips on any later call; the
    // local copy keeps the popup reachable for the nulling below.
    this.target = null;

    target.targetNameTv = null;
    target.targetInfoShareLay = null;
    target.studyCount = null;
    target.studyTime = null;
    target.studyTimeUnit = null;
    target.targetOverDate = null;
    target.completeTime = null;
    target.completeTimeUnit = null;
    target.planCompleteTime = null;
    target.planCompleteTimeUnit = null;
    target.targetDaysContinuous = null;
    target.targetCreateTime = null;
    target.targetRemove = null;
    target.targetModify = null;
    target.examContentLl = null;
    target.examinationNameTv = null;
    target.todoDuliAppList = null;
  }
}
