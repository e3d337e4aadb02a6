/*
 * Assigns the four views of AbolecenThreeLevelActivity from its layout and clears them in unbind.
 * No click listeners are installed here, because the activity attaches its confirm handler itself
 * in initData.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.YouthVerificationCodeView;

import org.pelrinia.android.R;

public class AbolecenThreeLevelActivity_ViewBinding implements Unbinder {
  private AbolecenThreeLevelActivity target;

  @UiThread
  public AbolecenThreeLevelActivity_ViewBinding(AbolecenThreeLevelActivity target) {
    // The lookup is rooted at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbolecenThreeLevelActivity_ViewBinding(AbolecenThreeLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.abolescentModifyTv = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_tv, "field 'abolescentModifyTv'", YouthVerificationCodeView.class);
    target.abolescentModifyBt = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_bt, "field 'abolescentModifyBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbolecenThreeLevelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.abolescentModifyTv = null;
    target.abolescentModifyBt = null;
  }
}
