/*
 * Connects a CreateTimePopupWindow to the views in its inflated layout. The constructor finds each
 * view by id in source and stores eleven of them in the popup's fields. It also attaches a
 * debouncing click listener to twelve views, and each listener forwards to the popup's single
 * onClick(View), which tells them apart by id. The binder keeps its own references to the clicked
 * views, because most of them are not stored on the popup. unbind() uses those references to
 * detach the listeners after nulling the popup's fields, and it may run only once per binder.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CreateTimePopupWindow_ViewBinding implements Unbinder {
  private CreateTimePopupWindow target;

  /**
   * Held so unbind() can still remove this listener after the popup's own timeCloseLay field has
   * been nulled.
   */
  private View timeCloseLayView;

  /**
   * This and the clicked views below have no field on the popup, so these references are the only
   * way unbind() can reach them.
   */
  private View downTimeModeLlView;

  private View upTimeModeLlView;

  private View tomatoTimeModeLlView;

  private View startTimeTvView;

  private View examNameLlView;

  private View timeMusicLayView;

  private View studyModeLayView;

  private View crowdNameLlView;

  private View studyCrowdLayView;

  private View notifyFriendLayView;

  private View crowdTaskLayView;

  /**
   * Every lookup is required. Utils.findRequiredView throws IllegalStateException, naming the
   * quoted field or method, when the id is absent from source. castView and findRequiredViewAsType
   * fail when the view is of another class. A layout edit that drops or retypes one of these ids
   * therefore breaks popup creation instead of leaving a null field.
   */
  public CreateTimePopupWindow_ViewBinding(final CreateTimePopupWindow target, View source) {
    this.target = target;

    View view;
    // time_close_lay is both a field and a click target, so it is found once with
    // findRequiredView, then cast, rather than searched for twice.
    view = Utils.findRequiredView(source, R.id.time_close_lay, "field 'timeCloseLay' and method 'onClick'");
    target.timeCloseLay = Utils.castView(view, R.id.time_close_lay, "field 'timeCloseLay'", RelativeLayout.class);
    timeCloseLayView = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs the re-enable it posted
    // after the last click. Its enabled flag is shared by every such listener, so a second tap in
    // the same frame, even on another view, never reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only. No listener is attached here, so taps on them do not
    // reach onClick through this binder.
    target.selectorTomatoNumLl = Utils.findRequiredViewAsType(source, R.id.selector_tomato_num_ll, "field 'selectorTomatoNumLl'", LinearLayout.class);
    target.tomatoNum1 = Utils.findRequiredViewAsType(source, R.id.tomato_num1, "field 'tomatoNum1'", LinearLayout.class);
    target.tomatoNum2 = Utils.findRequiredViewAsType(source, R.id.tomato_num2, "field 'tomatoNum2'", LinearLayout.class);
    target.tomatoNum3 = Utils.findRequiredViewAsType(source, R.id.tomato_num3, "field 'tomatoNum3'", LinearLayout.class);
    target.tomatoNum4 = Utils.findRequiredViewAsType(source, R.id.tomato_num4, "field 'tomatoNum4'", LinearLayout.class);
    target.tomatoNum5 = Utils.findRequiredViewAsType(source, R.id.tomato_num5, "field 'tomatoNum5'", LinearLayout.class);
    target.tomatoNum6 = Utils.findRequiredViewAsType(source, R.id.tomato_num6, "field 'tomatoNum6'", LinearLayout.class);
    target.studyCrowdTv = Utils.findRequiredViewAsType(source, R.id.study_crowd_tv, "field 'studyCrowdTv'", TextView.class);
    target.notifyFriendNameTv = Utils.findRequiredViewAsType(source, R.id.notify_friend_name_tv, "field 'notifyFriendNameTv'", TextView.class);
    target.crowdTaskTv = Utils.findRequiredViewAsType(source, R.id.crowd_task_tv, "field 'crowdTaskTv'", TextView.class);
    // From here on the views are click-only: the description names just the method, and the popup
    // sees each of them only as the View argument of onClick.
    view = Utils.findRequiredView(source, R.id.down_time_mode_ll, "method 'onClick'");
    downTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_time_mode_ll, "method 'onClick'");
    upTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_time_mode_ll, "method 'onClick'");
    tomatoTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_tv, "method 'onClick'");
    startTimeTvView = view;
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
    view = Utils.findRequiredView(source, R.id.time_music_lay, "method 'onClick'");
    timeMusicLayView = view;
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
    view = Utils.findRequiredView(source, R.id.crowd_name_ll, "method 'onClick'");
    crowdNameLlView = view;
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
    view = Utils.findRequiredView(source, R.id.crowd_task_lay, "method 'onClick'");
    crowdTaskLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies the popup into a local and clears this.target before anything else. A second call
   * therefore hits the null check and throws instead of repeating the clearing, and the rest of
   * the method works on the local.
   */
  @Override
  public void unbind() {
    CreateTimePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the popup's references to the layout's views; any later use of these fields by the
    // popup fails with a NullPointerException.
    target.timeCloseLay = null;
    target.selectorTomatoNumLl = null;
    target.tomatoNum1 = null;
    target.tomatoNum2 = null;
    target.tomatoNum3 = null;
    target.tomatoNum4 = null;
    target.tomatoNum5 = null;
    target.tomatoNum6 = null;
    target.studyCrowdTv = null;
    target.notifyFriendNameTv = null;
    target.crowdTaskTv = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the popup reachable. The saved reference is then nulled too.
    timeCloseLayView.setOnClickListener(null);
    timeCloseLayView = null;
    downTimeModeLlView.setOnClickListener(null);
    downTimeModeLlView = null;
    upTimeModeLlView.setOnClickListener(null);
    upTimeModeLlView = null;
    tomatoTimeModeLlView.setOnClickListener(null);
    tomatoTimeModeLlView = null;
    startTimeTvView.setOnClickListener(null);
    startTimeTvView = null;
    examNameLlView.setOnClickListener(null);
    examNameLlView = null;
    timeMusicLayView.setOnClickListener(null);
    timeMusicLayView = null;
    studyModeLayView.setOnClickListener(null);
    studyModeLayView = null;
    crowdNameLlView.setOnClickListener(null);
    crowdNameLlView = null;
    studyCrowdLayView.setOnClickListener(null);
    studyCrowdLayView = null;
    notifyFriendLayView.setOnClickListener(null);
    notifyFriendLayView = null;
    crowdTaskLayView.setOnClickListener(null);
    crowdTaskLayView = null;
  }
}
