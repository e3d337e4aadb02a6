/*
 * Ties CreateHomeWorkActivity's view fields to views found under a root view, and sends taps on
 * four of them to its onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. The four clickable views are also kept in private fields so unbind can later
 * detach their listeners. unbind clears the activity's fields and those listeners, and may run
 * only once per binding.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RichEditor.editor.SortRichEditor;

public class CreateHomeWorkActivity_ViewBinding implements Unbinder {
  private CreateHomeWorkActivity target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewHomeWorkToolbarCreate;

  private View viewAddHomeworkImgLay;

  private View viewCreateHomeworkTimeLay;

  private View viewCreateHomeworkMemberLay;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * lookups fail.
   */
  public CreateHomeWorkActivity_ViewBinding(CreateHomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateHomeWorkActivity_ViewBinding(final CreateHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is not found or the view has a different type.
    // The quoted text names the field, and the method where one applies, in that error.
    target.homeWorkToolbarTltle = Utils.findRequiredViewAsType(source, R.id.home_work_toolbar_tltle, "field 'homeWorkToolbarTltle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_work_toolbar_create, "field 'homeWorkToolbarCreate' and method 'onViewClicked'");
    target.homeWorkToolbarCreate = Utils.castView(view, R.id.home_work_toolbar_create, "field 'homeWorkToolbarCreate'", TextView.class);
    viewHomeWorkToolbarCreate = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted after the
    // previous click has run. This keeps a fast double tap from reaching onViewClicked twice, for
    // example submitting the homework twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeWorkToolbar = Utils.findRequiredViewAsType(source, R.id.home_work_toolbar, "field 'homeWorkToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_homework_img_lay, "field 'addHomeworkImgLay' and method 'onViewClicked'");
    target.addHomeworkImgLay = Utils.castView(view, R.id.add_homework_img_lay, "field 'addHomeworkImgLay'", LinearLayout.class);
    viewAddHomeworkImgLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.createHomeWorkEdit = Utils.findRequiredViewAsType(source, R.id.create_home_work_edit, "field 'createHomeWorkEdit'", SortRichEditor.class);
    target.createHomeworkTimeRight = Utils.findRequiredViewAsType(source, R.id.create_homework_time_right, "field 'createHomeworkTimeRight'", ImageView.class);
    target.createHomeworkTimeTv = Utils.findRequiredViewAsType(source, R.id.create_homework_time_tv, "field 'createHomeworkTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_homework_time_lay, "field 'createHomeworkTimeLay' and method 'onViewClicked'");
    target.createHomeworkTimeLay = Utils.castView(view, R.id.create_homework_time_lay, "field 'createHomeworkTimeLay'", RelativeLayout.class);
    viewCreateHomeworkTimeLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchAccountPrivacySwitch = Utils.findRequiredViewAsType(source, R.id.search_account_privacy_switch, "field 'searchAccountPrivacySwitch'", SwitchButton.class);
    target.createHomeworkMemberRight = Utils.findRequiredViewAsType(source, R.id.create_homework_member_right, "field 'createHomeworkMemberRight'", ImageView.class);
    target.createHomeworkMemberTv = Utils.findRequiredViewAsType(source, R.id.create_homework_member_tv, "field 'createHomeworkMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_homework_member_lay, "field 'createHomeworkMemberLay' and method 'onViewClicked'");
    target.createHomeworkMemberLay = Utils.castView(view, R.id.create_homework_member_lay, "field 'createHomeworkMemberLay'", RelativeLayout.class);
    viewCreateHomeworkMemberLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateHomeWorkActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWorkToolbarTltle = null;
    target.homeWorkToolbarCreate = null;
    target.homeWorkToolbar = null;
    target.addHomeworkImgLay = null;
    target.createHomeWorkEdit = null;
    target.createHomeworkTimeRight = null;
    target.createHomeworkTimeTv = null;
    target.createHomeworkTimeLay = null;
    target.searchAccountPrivacySwitch = null;
    target.createHomeworkMemberRight = null;
    target.createHomeworkMemberTv = null;
    target.createHomeworkMemberLay = null;

    // Detaching the listeners drops the views' references to the activity, since each listener
    // calls target.onViewClicked.
    viewHomeWorkToolbarCreate.setOnClickListener(null);
    viewHomeWorkToolbarCreate = null;
    viewAddHomeworkImgLay.setOnClickListener(null);
    viewAddHomeworkImgLay = null;
    viewCreateHomeworkTimeLay.setOnClickListener(null);
    viewCreateHomeworkTimeLay = null;
    viewCreateHomeworkMemberLay.setOnClickListener(null);
    viewCreateHomeworkMemberLay = null;
  }
}
