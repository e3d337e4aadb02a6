/*
 * Connects a CreateTimeTodoPopupWindow to the views in its layout. The constructor finds each view
 * by id in source and assigns thirty-two of them to the popup's fields. It gives eleven views a
 * debouncing click listener that forwards to the popup's onClick(View). Four views, the three
 * timing-mode rows and the save row, are both fields and click targets; the other seven clicked
 * views are reachable only through this binder's own references. unbind() clears the fields first,
 * then detaches and forgets the listeners, and may be called only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjun.widget.RuleView;

import org.pelrinia.android.R;

public class CreateTimeTodoPopupWindow_ViewBinding implements Unbinder {
  private CreateTimeTodoPopupWindow target;

  /**
   * Also stored in target.downTimeModeLl. It is kept here so unbind() can clear the listener after
   * that field is nulled; the same holds for the up, tomato and save row references.
   */
  private View downTimeModeLlView;

  private View upTimeModeLlView;

  private View tomatoTimeModeLlView;

  private View todoSaveLayView;

  private View todoCloseLayView;

  private View todoIconLayView;

  private View todoModeLayView;

  private View studyModeLayView;

  private View examNameLlView;

  private View studyCrowdLayView;

  private View notifyFriendLayView;

  /**
   * Each lookup is required: a missing id makes Utils.findRequiredView throw IllegalStateException
   * with the quoted description, and a view of the wrong class fails the cast. If construction
   * returns, every bound field is therefore non-null.
   */
  public CreateTimeTodoPopupWindow_ViewBinding(final CreateTimeTodoPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.todoIcon = Utils.findRequiredViewAsType(source, R.id.todo_icon, "field 'todoIcon'", ImageView.class);
    target.todoTargetName = Utils.findRequiredViewAsType(source, R.id.todo_target_name, "field 'todoTargetName'", EditText.class);
    target.targetTvNum = Utils.findRequiredViewAsType(source, R.id.target_tv_num, "field 'targetTvNum'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView.
    // They are then cast with castView and saved locally for unbind().
    view = Utils.findRequiredView(source, R.id.down_time_mode_ll, "field 'downTimeModeLl' and method 'onClick'");
    target.downTimeModeLl = Utils.castView(view, R.id.down_time_mode_ll, "field 'downTimeModeLl'", LinearLayout.class);
    downTimeModeLlView = view;
    // Every listener calls the same target.onClick, so the popup must distinguish the rows by the
    // clicked view's id. ButterKnife's debouncing flag is shared across listeners, so only the
    // first tap in a frame gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downTimeImg = Utils.findRequiredViewAsType(source, R.id.down_time_img, "field 'downTimeImg'", ImageView.class);
    target.downTimeMode = Utils.findRequiredViewAsType(source, R.id.down_time_mode, "field 'downTimeMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_time_mode_ll, "field 'upTimeModeLl' and method 'onClick'");
    target.upTimeModeLl = Utils.castView(view, R.id.up_time_mode_ll, "field 'upTimeModeLl'", LinearLayout.class);
    upTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upTimeImg = Utils.findRequiredViewAsType(source, R.id.up_time_img, "field 'upTimeImg'", ImageView.class);
    target.upTimeMode = Utils.findRequiredViewAsType(source, R.id.up_time_mode, "field 'upTimeMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl' and method 'onClick'");
    target.tomatoTimeModeLl = Utils.castView(view, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl'", LinearLayout.class);
    tomatoTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tomatoTimeImg = Utils.findRequiredViewAsType(source, R.id.tomato_time_img, "field 'tomatoTimeImg'", ImageView.class);
    target.tomatoTimeMode = Utils.findRequiredViewAsType(source, R.id.tomato_time_mode, "field 'tomatoTimeMode'", TextView.class);
    target.downTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'downTimeTv'", TextView.class);
    // down_time_rulerView is bound as a LinearLayout, while rulerView and upRulerView use RuleView
    // from com.zjun.widget. If the layout's element class for any of them changes without this
    // class argument changing, the cast fails at bind time.
    target.downTimeRulerView = Utils.findRequiredViewAsType(source, R.id.down_time_rulerView, "field 'downTimeRulerView'", LinearLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RuleView.class);
    target.upTimeLl = Utils.findRequiredViewAsType(source, R.id.up_time_ll, "field 'upTimeLl'", LinearLayout.class);
    target.upRulerView = Utils.findRequiredViewAsType(source, R.id.up_rulerView, "field 'upRulerView'", RuleView.class);
    target.upContentTv = Utils.findRequiredViewAsType(source, R.id.up_content_tv, "field 'upContentTv'", TextView.class);
    target.tomatoContentTv = Utils.findRequiredViewAsType(source, R.id.tomato_content_tv, "field 'tomatoContentTv'", TextView.class);
    // The tomato count rows are bound as fields only; this binder attaches no listener to them.
    target.selectorTomatoNumLl = Utils.findRequiredViewAsType(source, R.id.selector_tomato_num_ll, "field 'selectorTomatoNumLl'", LinearLayout.class);
    target.tomatoNum1 = Utils.findRequiredViewAsType(source, R.id.tomato_num1, "field 'tomatoNum1'", LinearLayout.class);
    target.tomatoNum2 = Utils.findRequiredViewAsType(source, R.id.tomato_num2, "field 'tomatoNum2'", LinearLayout.class);
    target.tomatoNum3 = Utils.findRequiredViewAsType(source, R.id.tomato_num3, "field 'tomatoNum3'", LinearLayout.class);
    target.tomatoNum4 = Utils.findRequiredViewAsType(source, R.id.tomato_num4, "field 'tomatoNum4'", LinearLayout.class);
    target.tomatoNum5 = Utils.findRequiredViewAsType(source, R.id.tomato_num5, "field 'tomatoNum5'", LinearLayout.class);
    target.tomatoNum6 = Utils.findRequiredViewAsType(source, R.id.tomato_num6, "field 'tomatoNum6'", LinearLayout.class);
    target.todoMode = Utils.findRequiredViewAsType(source, R.id.todo_mode, "field 'todoMode'", TextView.class);
    target.studyMode = Utils.findRequiredViewAsType(source, R.id.study_mode, "field 'studyMode'", TextView.class);
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.todo_save_lay, "field 'todoSaveLay' and method 'onClick'");
    target.todoSaveLay = Utils.castView(view, R.id.todo_save_lay, "field 'todoSaveLay'", RelativeLayout.class);
    todoSaveLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: the view with id study_crowd_tv fills crowdNameTv.
    target.crowdNameTv = Utils.findRequiredViewAsType(source, R.id.study_crowd_tv, "field 'crowdNameTv'", TextView.class);
    target.notifyFriendNameTv = Utils.findRequiredViewAsType(source, R.id.notify_friend_name_tv, "field 'notifyFriendNameTv'", TextView.class);
    // Click-only views: none of them is assigned to a field on the popup.
    view = Utils.findRequiredView(source, R.id.todo_close_lay, "method 'onClick'");
    todoCloseLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_icon_lay, "method 'onClick'");
    todoIconLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_mode_lay, "method 'onClick'");
    todoModeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_mode_lay, "method 'onClick'");
    studyModeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_name_ll, "method 'onClick'");
    examNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_crowd_lay, "method 'onClick'");
    studyCrowdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_friend_lay, "method 'onClick'");
    notifyFriendLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes the popup into a local and nulls this.target before clearing anything. A repeated call
   * therefore throws at the null check instead of clearing twice.
   */
  @Override
  public void unbind() {
    CreateTimeTodoPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-two bound fields, including the four rows that also have listeners. Those
    // listeners are removed below through the binder's separately kept references.
    target.todoIcon = null;
    target.todoTargetName = null;
    target.targetTvNum = null;
    target.downTimeModeLl = null;
    target.downTimeImg = null;
    target.downTimeMode = null;
    target.upTimeModeLl = null;
    target.upTimeImg = null;
    target.upTimeMode = null;
    target.tomatoTimeModeLl = null;
    target.tomatoTimeImg = null;
    target.tomatoTimeMode = null;
    target.downTimeTv = null;
    target.downTimeRulerView = null;
    target.rulerView = null;
    target.upTimeLl = null;
    target.upRulerView = null;
    target.upContentTv = null;
    target.tomatoContentTv = null;
    target.selectorTomatoNumLl = null;
    target.tomatoNum1 = null;
    target.tomatoNum2 = null;
    target.tomatoNum3 = null;
    target.tomatoNum4 = null;
    target.tomatoNum5 = null;
    target.tomatoNum6 = null;
    target.todoMode = null;
    target.studyMode = null;
    target.examNameTv = null;
    target.todoSaveLay = null;
    target.crowdNameTv = null;
    target.notifyFriendNameTv = null;

    // Detaching each listener removes the anonymous class's hold on target, and the reference is
    // then dropped.
    downTimeModeLlView.setOnClickListener(null);
    downTimeModeLlView = null;
    upTimeModeLlView.setOnClickListener(null);
    upTimeModeLlView = null;
    tomatoTimeModeLlView.setOnClickListener(null);
    tomatoTimeModeLlView = null;
    todoSaveLayView.setOnClickListener(null);
    todoSaveLayView = null;
    todoCloseLayView.setOnClickListener(null);
    todoCloseLayView = null;
    todoIconLayView.setOnClickListener(null);
    todoIconLayView = null;
    todoModeLayView.setOnClickListener(null);
    todoModeLayView = null;
    studyModeLayView.setOnClickListener(null);
    studyModeLayView = null;
    examNameLlView.setOnClickListener(null);
    examNameLlView = null;
    studyCrowdLayView.setOnClickListener(null);
    studyCrowdLayView = null;
    notifyFriendLayView.setOnClickListener(null);
    notifyFriendLayView = null;
  }
}
