/*
 * Binds the views of the time-creation popup layout onto a CreateTimePopWindows target. Eight of
 * those views forward their clicks to the target's onClick, and two more are stored without
 * listeners. The constructor finds each view by id, casts it to the field's type and assigns it.
 * unbind clears every field and listener and may be called only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CreateTimePopWindows_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the target's fields; it becomes null once unbind runs, and a second
   * unbind then throws.
   */
  private CreateTimePopWindows target;

  /**
   * Each of the eight view fields holds one clickable view, so that unbind can detach that view's
   * listener.
   */
  private View view7f0903d3;

  private View view7f0903d0;

  private View view7f0903d1;

  private View view7f0903cc;

  private View view7f0903cd;

  private View view7f090858;

  private View view7f0903d2;

  private View view7f0903d9;

  public CreateTimePopWindows_ViewBinding(final CreateTimePopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method named in its message when the id is
    // missing, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.create_time_submit, "field 'createTimeSubmit' and method 'onClick'");
    target.createTimeSubmit = Utils.castView(view, R.id.create_time_submit, "field 'createTimeSubmit'", TextView.class);
    view7f0903d3 = view;
    // Every click listener here calls the same target.onClick with the clicked view. The target
    // switches on the id and acts only for submit, the setting layout and the tomato text; the
    // other five reach onClick but match no case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The setting layout's click makes the target open its TimePicker popup.
    view = Utils.findRequiredView(source, R.id.create_time_setting_lay, "field 'createTimeSettingLay' and method 'onClick'");
    target.createTimeSettingLay = Utils.castView(view, R.id.create_time_setting_lay, "field 'createTimeSettingLay'", LinearLayout.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_time_setting_title, "field 'createTimeSettingTitle' and method 'onClick'");
    target.createTimeSettingTitle = Utils.castView(view, R.id.create_time_setting_title, "field 'createTimeSettingTitle'", TextView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_time_content_lay, "field 'createTimeContentLay' and method 'onClick'");
    target.createTimeContentLay = Utils.castView(view, R.id.create_time_content_lay, "field 'createTimeContentLay'", LinearLayout.class);
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_time_content_title, "field 'createTimeContentTitle' and method 'onClick'");
    target.createTimeContentTitle = Utils.castView(view, R.id.create_time_content_title, "field 'createTimeContentTitle'", TextView.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is also clickable and forwards to onClick, where no case handles its id.
    view = Utils.findRequiredView(source, R.id.lay, "field 'lay' and method 'onClick'");
    target.lay = Utils.castView(view, R.id.lay, "field 'lay'", RelativeLayout.class);
    view7f090858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id create_time_setting_tv is assigned to the target field createTimeTv; the
    // field name and the id differ.
    view = Utils.findRequiredView(source, R.id.create_time_setting_tv, "field 'createTimeTv' and method 'onClick'");
    target.createTimeTv = Utils.castView(view, R.id.create_time_setting_tv, "field 'createTimeTv'", TextView.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target opens the tomato-count dialog from this click.
    view = Utils.findRequiredView(source, R.id.create_time_tomato_tv, "field 'createTimeTomatoTv' and method 'onClick'");
    target.createTimeTomatoTv = Utils.castView(view, R.id.create_time_tomato_tv, "field 'createTimeTomatoTv'", TextView.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are read by the target rather than clicked: createTimeTomato shows the chosen
    // duration, and createTimeEd supplies the content checked on submit.
    target.createTimeTomato = Utils.findRequiredViewAsType(source, R.id.create_time_tomato, "field 'createTimeTomato'", TextView.class);
    target.createTimeEd = Utils.findRequiredViewAsType(source, R.id.create_time_ed, "field 'createTimeEd'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateTimePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the target; any later access to them in the
    // target sees null.
    target.createTimeSubmit = null;
    target.createTimeSettingLay = null;
    target.createTimeSettingTitle = null;
    target.createTimeContentLay = null;
    target.createTimeContentTitle = null;
    target.lay = null;
    target.createTimeTv = null;
    target.createTimeTomatoTv = null;
    target.createTimeTomato = null;
    target.createTimeEd = null;

    // Clearing each listener removes the anonymous classes, which capture target, from the views
    // that still exist.
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f090858.setOnClickListener(null);
    view7f090858 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
  }
}
