/*
 * Wires the popup's ten annotated view fields to their views in the inflated layout, and clears
 * them again on unbind. The constructor looks up each id in the source view and casts the result
 * to the field's type. The quoted field names serve only as labels in error messages. unbind can
 * run once; it drops the target reference and then nulls every field.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimeTodoInfoPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private TimeTodoInfoPopupWindow target;

  /**
   * Called with the popup and its inflated content view, before the popup reads any bound field.
   */
  public TimeTodoInfoPopupWindow_ViewBinding(TimeTodoInfoPopupWindow target, View source) {
    this.target = target;

    target.targetNameTv = Utils.findRequiredViewAsType(source, R.id.target_name_tv, "field 'targetNameTv'", TextView.class);
    target.timeTodoInfoShareLay = Utils.findRequiredViewAsType(source, R.id.time_todo_info_share_lay, "field 'timeTodoInfoShareLay'", RelativeLayout.class);
    target.studyCount = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCount'", TextView.class);
    target.studyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTime'", TextView.class);
    target.studyTimeUnit = Utils.findRequiredViewAsType(source, R.id.study_time_unit, "field 'studyTimeUnit'", TextView.class);
    target.timeTodoRemove = Utils.findRequiredViewAsType(source, R.id.time_todo_remove, "field 'timeTodoRemove'", TextView.class);
    target.timeTodoModify = Utils.findRequiredViewAsType(source, R.id.time_todo_modify, "field 'timeTodoModify'", TextView.class);
    target.examContentLl = Utils.findRequiredViewAsType(source, R.id.exam_content_ll, "field 'examContentLl'", LinearLayout.class);
    target.examinationNameTv = Utils.findRequiredViewAsType(source, R.id.examination_name_tv, "field 'examinationNameTv'", TextView.class);
    target.todoDuliAppList = Utils.findRequiredViewAsType(source, R.id.todo_duli_app_list, "field 'todoDuliAppList'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeTodoInfoPopupWindow target = this.target;
    // A second unbind throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the popup.
    this.target = null;

    // After this point the popup's bound fields are null, and any later use of them fails.
    target.targetNameTv = null;
    target.timeTodoInfoShareLay = null;
    target.studyCount = null;
    target.studyTime = null;
    target.studyTimeUnit = null;
    target.timeTodoRemove = null;
    target.timeTodoModify = null;
    target.examContentLl = null;
    target.examinationNameTv = null;
    target.todoDuliAppList = null;
  }
}
