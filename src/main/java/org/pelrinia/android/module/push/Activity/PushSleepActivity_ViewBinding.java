/*
 * Connects the check-in card layout to PushSleepActivity's eighteen view fields and undoes this in
 * unbind. Four of the views are also kept here and get a debounced listener that passes the
 * clicked view to target.onClick. The other fourteen are only looked up and stored. Construction
 * needs the content view already set, because every lookup is required, and unbind may run only
 * once.
 */
package org.pelrinia.android.module.push.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

/**
 * Binds the check-in card screen's views and sends clicks on the close, edit, add-background and tip
 * views to onClick.
 */
public class PushSleepActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here means the bindings are already cleared and unbind must
   * not run again.
   */
  private PushSleepActivity target;

  /**
   * Separate references to the four clickable views, needed because unbind nulls the activity's
   * fields before it removes these listeners.
   */
  private View pushSleepCloseBtnView;
  private View pushSleepCompileView;
  private View pushSleepAddBgView;
  private View pushSleepHintView;

  /**
   * Searches from the window's decor view, so the ids may be anywhere in the window.
   */
  public PushSleepActivity_ViewBinding(PushSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSleepActivity_ViewBinding(final PushSleepActivity target, View source) {
    this.target = target;

    View view;
    // The field name miamTimeDialogLay and the id mian_time_dialog_lay are spelled differently, so
    // searching for one will not find the other. Each lookup throws if its id is missing or if the
    // view's type differs from the field's.
    target.miamTimeDialogLay = Utils.findRequiredViewAsType(source, R.id.mian_time_dialog_lay, "field 'miamTimeDialogLay'", CardView.class);
    target.pushSleepLay = Utils.findRequiredViewAsType(source, R.id.push_sleep_lay, "field 'pushSleepLay'", NestedScrollView.class);
    target.pushSleepUserHeaderig = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_headerig, "field 'pushSleepUserHeaderig'", ImageView.class);
    target.pushSleepUserName = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_name, "field 'pushSleepUserName'", TextView.class);
    target.pushSleepUserDay = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_day, "field 'pushSleepUserDay'", TextView.class);
    target.pushSleepUserTime = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_time, "field 'pushSleepUserTime'", TextView.class);
    target.pushSleepUserDate = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_date, "field 'pushSleepUserDate'", TextView.class);
    target.pushSleepUserYear = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_year, "field 'pushSleepUserYear'", TextView.class);
    target.pushSleepInfoBg = Utils.findRequiredViewAsType(source, R.id.push_sleep_info_bg, "field 'pushSleepInfoBg'", ImageView.class);
    // Looked up first as a plain View so the same object can be stored, kept for unbind and given
    // a listener; castView then requires it to be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.push_sleep_add_bg, "field 'pushSleepAddBg' and method 'onClick'");
    target.pushSleepAddBg = Utils.castView(view, R.id.push_sleep_add_bg, "field 'pushSleepAddBg'", RelativeLayout.class);
    pushSleepAddBgView = view;
    // The debouncing listener drops clicks on any debounced view until a re-enable posted to the
    // main thread has run, so a double tap calls onClick only once. All four views share onClick,
    // which has only the clicked view to choose its action from.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pushSleepSign = Utils.findRequiredViewAsType(source, R.id.push_sleep_sign, "field 'pushSleepSign'", TextView.class);
    target.pushSleepInfoLay = Utils.findRequiredViewAsType(source, R.id.push_sleep_info_lay, "field 'pushSleepInfoLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.push_sleep_close_btn, "field 'pushSleepCloseBtn' and method 'onClick'");
    target.pushSleepCloseBtn = Utils.castView(view, R.id.push_sleep_close_btn, "field 'pushSleepCloseBtn'", ImageView.class);
    pushSleepCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pushSleepRe = Utils.findRequiredViewAsType(source, R.id.push_sleep_re, "field 'pushSleepRe'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.push_sleep_compile, "field 'pushSleepCompile' and method 'onClick'");
    target.pushSleepCompile = Utils.castView(view, R.id.push_sleep_compile, "field 'pushSleepCompile'", TextView.class);
    pushSleepCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_sleep_hint, "field 'pushSleepHint' and method 'onClick'");
    target.pushSleepHint = Utils.castView(view, R.id.push_sleep_hint, "field 'pushSleepHint'", ImageView.class);
    pushSleepHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sleepCardTitle = Utils.findRequiredViewAsType(source, R.id.sleep_card_title, "field 'sleepCardTitle'", TextView.class);
    target.sleepTimeTitle = Utils.findRequiredViewAsType(source, R.id.sleep_time_title, "field 'sleepTimeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PushSleepActivity target = this.target;
    // Calling unbind again throws IllegalStateException instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, any activity code that reads these fields gets null, so none of it
    // should run after unbind.
    target.miamTimeDialogLay = null;
    target.pushSleepLay = null;
    target.pushSleepUserHeaderig = null;
    target.pushSleepUserName = null;
    target.pushSleepUserDay = null;
    target.pushSleepUserTime = null;
    target.pushSleepUserDate = null;
    target.pushSleepUserYear = null;
    target.pushSleepInfoBg = null;
    target.pushSleepAddBg = null;
    target.pushSleepSign = null;
    target.pushSleepInfoLay = null;
    target.pushSleepCloseBtn = null;
    target.pushSleepRe = null;
    target.pushSleepCompile = null;
    target.pushSleepHint = null;
    target.sleepCardTitle = null;
    target.sleepTimeTitle = null;

    // Each listener holds target, so removing it stops these views from forwarding clicks to the
    // activity and from keeping it reachable after unbind.
    pushSleepCloseBtnView.setOnClickListener(null);
    pushSleepCloseBtnView = null;
    pushSleepCompileView.setOnClickListener(null);
    pushSleepCompileView = null;
    pushSleepAddBgView.setOnClickListener(null);
    pushSleepAddBgView = null;
    pushSleepHintView.setOnClickListener(null);
    pushSleepHintView = null;
  }
}
