/*
 * Connects RenZhengFourActivity to its layout. The constructor looks up each annotated view by id
 * under the source view, casts it, and stores it in the matching activity field. It also attaches
 * a click listener to the pay button that calls onViewClicked. unbind reverses this by clearing
 * the fields and the listener, and it can run only once per instance.
 */
package org.pelrinia.android.module.renzheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RenZhengFourActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RenZhengFourActivity target;

  /**
   * Kept separately so that unbind can still detach the click listener after the activity's field
   * has been cleared.
   */
  private View renzhengStatusPayBtnView;

  @UiThread
  public RenZhengFourActivity_ViewBinding(RenZhengFourActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengFourActivity_ViewBinding(final RenZhengFourActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type; the string names the
    // field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.renzhengStatusIcon = Utils.findRequiredViewAsType(source, R.id.renzheng_status_icon, "field 'renzhengStatusIcon'", ImageView.class);
    target.renzhengStatusPrice = Utils.findRequiredViewAsType(source, R.id.renzheng_status_price, "field 'renzhengStatusPrice'", TextView.class);
    target.renzhengStatusPayStatus = Utils.findRequiredViewAsType(source, R.id.renzheng_status_pay_status, "field 'renzhengStatusPayStatus'", TextView.class);
    // The pay button is first fetched as a plain View, so the same instance both receives the
    // listener and is cast into the field.
    view = Utils.findRequiredView(source, R.id.renzheng_status_pay_btn, "field 'renzhengStatusPayBtn' and method 'onViewClicked'");
    target.renzhengStatusPayBtn = Utils.castView(view, R.id.renzheng_status_pay_btn, "field 'renzhengStatusPayBtn'", TextView.class);
    renzhengStatusPayBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.renzhengStatusTitle = Utils.findRequiredViewAsType(source, R.id.renzheng_status_title, "field 'renzhengStatusTitle'", TextView.class);
    target.renzhengStatusDesc = Utils.findRequiredViewAsType(source, R.id.renzheng_status_desc, "field 'renzhengStatusDesc'", TextView.class);
    target.renzhengFourLay = Utils.findRequiredViewAsType(source, R.id.renzheng_four_lay, "field 'renzhengFourLay'", LinearLayout.class);
    target.renzhengPayLay = Utils.findRequiredViewAsType(source, R.id.renzheng_pay_lay, "field 'renzhengPayLay'", LinearLayout.class);
    target.renzhengStep = Utils.findRequiredViewAsType(source, R.id.renzheng_step, "field 'renzhengStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengFourActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.renzhengStatusIcon = null;
    target.renzhengStatusPrice = null;
    target.renzhengStatusPayStatus = null;
    target.renzhengStatusPayBtn = null;
    target.renzhengStatusTitle = null;
    target.renzhengStatusDesc = null;
    target.renzhengFourLay = null;
    target.renzhengPayLay = null;
    target.renzhengStep = null;

    // Detaching the listener stops the button from calling back into an activity whose fields are
    // now null.
    renzhengStatusPayBtnView.setOnClickListener(null);
    renzhengStatusPayBtnView = null;
  }
}
