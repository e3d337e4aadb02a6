/*
 * Fills PushSleepDialog's annotated view fields and clears them again. The one-argument
 * constructor uses the dialog window's decor view as the root. The two-argument constructor looks
 * up each id under that root and casts the result to the field's type, failing if a view is
 * missing or has another type. unbind releases the dialog and nulls every field once; a second
 * call throws. ButterKnife.bind(this) in the dialog's constructor leads here.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class PushSleepDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private PushSleepDialog target;

  public PushSleepDialog_ViewBinding(PushSleepDialog target) {
    // The decor view holds the content set by setContentView, so the dialog must have set its
    // layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PushSleepDialog_ViewBinding(PushSleepDialog target, View source) {
    this.target = target;

    // The quoted description names the field, so a failed lookup reports which field had no
    // matching view or the wrong view type.
    target.pushSleepCloseBtn = Utils.findRequiredViewAsType(source, R.id.push_sleep_close_btn, "field 'pushSleepCloseBtn'", ImageView.class);
    target.pushSleepUserDate = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_date, "field 'pushSleepUserDate'", TextView.class);
    target.sleepTimeTitle = Utils.findRequiredViewAsType(source, R.id.sleep_time_title, "field 'sleepTimeTitle'", TextView.class);
    target.pushSleepUserTime = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_time, "field 'pushSleepUserTime'", TextView.class);
    target.pushSleepUserDay = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_day, "field 'pushSleepUserDay'", TextView.class);
    target.pushSleepSign = Utils.findRequiredViewAsType(source, R.id.push_sleep_sign, "field 'pushSleepSign'", TextView.class);
    target.pushSleepUserHeaderig = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_headerig, "field 'pushSleepUserHeaderig'", ImageView.class);
    target.pushSleepUserName = Utils.findRequiredViewAsType(source, R.id.push_sleep_user_name, "field 'pushSleepUserName'", TextView.class);
    target.pushSleepInfoLay = Utils.findRequiredViewAsType(source, R.id.push_sleep_info_lay, "field 'pushSleepInfoLay'", RelativeLayout.class);
    target.sleepCardTitle = Utils.findRequiredViewAsType(source, R.id.sleep_card_title, "field 'sleepCardTitle'", TextView.class);
    target.pushSleepLay = Utils.findRequiredViewAsType(source, R.id.push_sleep_lay, "field 'pushSleepLay'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PushSleepDialog target = this.target;
    // Calling unbind a second time throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Nulling each view lets the views be released while the dialog object itself stays
    // referenced.
    target.pushSleepCloseBtn = null;
    target.pushSleepUserDate = null;
    target.sleepTimeTitle = null;
    target.pushSleepUserTime = null;
    target.pushSleepUserDay = null;
    target.pushSleepSign = null;
    target.pushSleepUserHeaderig = null;
    target.pushSleepUserName = null;
    target.pushSleepInfoLay = null;
    target.sleepCardTitle = null;
    target.pushSleepLay = null;
  }
}
