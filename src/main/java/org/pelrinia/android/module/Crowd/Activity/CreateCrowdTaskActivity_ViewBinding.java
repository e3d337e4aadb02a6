/*
 * Binds CreateCrowdTaskActivity's annotated fields to views in its layout and routes clicks on
 * five views to the activity's single onClick, which tells them apart by view id. The click views
 * are kept in fields so that unbind can detach their listeners and clear every bound field, and
 * unbind may succeed only once.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CreateCrowdTaskActivity_ViewBinding implements Unbinder {
  private CreateCrowdTaskActivity target;

  private View createTaskView;
  private View startTimeView;
  private View endTimeView;
  private View taskTypeView;
  private View finishTypeView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public CreateCrowdTaskActivity_ViewBinding(CreateCrowdTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, so a layout that drops one of these ids fails here rather than later.
   */
  public CreateCrowdTaskActivity_ViewBinding(final CreateCrowdTaskActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", EditText.class);
    target.taskNameNum = Utils.findRequiredViewAsType(source, R.id.task_name_num, "field 'taskNameNum'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.studyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTime'", EditText.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'taskType'", TextView.class);
    target.taskFinishType = Utils.findRequiredViewAsType(source, R.id.task_finish_type, "field 'taskFinishType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_task_tv, "method 'onClick'");
    this.createTaskView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly; all
    // five listeners forward the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_start_time_rl, "method 'onClick'");
    this.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_end_time_rl, "method 'onClick'");
    this.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_type_rl, "method 'onClick'");
    this.taskTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_finish_type_rl, "method 'onClick'");
    this.finishTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCrowdTaskActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.taskName = null;
    target.taskNameNum = null;
    target.startTime = null;
    target.endTime = null;
    target.studyTime = null;
    target.taskType = null;
    target.taskFinishType = null;

    // Removing the listeners stops the views from reaching the activity through the click
    // callbacks after it is cleared.
    createTaskView.setOnClickListener(null);
    createTaskView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    taskTypeView.setOnClickListener(null);
    taskTypeView = null;
    finishTypeView.setOnClickListener(null);
    finishTypeView = null;
  }
}
