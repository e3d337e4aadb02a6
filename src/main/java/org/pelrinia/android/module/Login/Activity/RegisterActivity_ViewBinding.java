/*
 * Binds RegisterActivity's nine view fields to views found by id under a root view. Clicks on four
 * of them (the obtain-code text, the sign text and both eye icons) go to the activity's
 * onClick(View). unbind, called at most once, nulls those fields and removes the four listeners it
 * holds references to.
 */
package org.pelrinia.android.module.Login.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value makes any further unbind throw.
   */
  private RegisterActivity target;

  /**
   * These four views carry listeners. They are held so unbind can detach the listeners after the
   * activity's fields are cleared.
   */
  private View obtainView;

  private View numberSignView;

  private View eyeOpenView;

  private View eyeCloseView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view is not the expected class, so all
    // nine ids must exist in the layout together.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.fragmentRegisterPhones = Utils.findRequiredViewAsType(source, R.id.fragment_register_phones, "field 'fragmentRegisterPhones'", EditText.class);
    target.fragmentRegisterCode = Utils.findRequiredViewAsType(source, R.id.fragment_register_code, "field 'fragmentRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_register_obtain, "field 'fragmentRegisterObtain' and method 'onClick'");
    target.fragmentRegisterObtain = Utils.castView(view, R.id.fragment_register_obtain, "field 'fragmentRegisterObtain'", TextView.class);
    obtainView = view;
    // Debouncing filters quick repeat taps, and RegisterActivity.onClick then adds its own
    // SingleClickAspect gate before dispatching by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentPhonesEnterpassword = Utils.findRequiredViewAsType(source, R.id.fragment_phones_enterpassword, "field 'fragmentPhonesEnterpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_number_sign, "field 'fragmentNumberSign' and method 'onClick'");
    target.fragmentNumberSign = Utils.castView(view, R.id.fragment_number_sign, "field 'fragmentNumberSign'", TextView.class);
    numberSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_eye_open, "field 'registerEyeOpen' and method 'onClick'");
    target.registerEyeOpen = Utils.castView(view, R.id.register_eye_open, "field 'registerEyeOpen'", ImageView.class);
    eyeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_eye_close, "field 'registerEyeClose' and method 'onClick'");
    target.registerEyeClose = Utils.castView(view, R.id.register_eye_close, "field 'registerEyeClose'", ImageView.class);
    eyeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeated unbind throw,
    // instead of calling methods on view fields that are already null.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.fragmentRegisterPhones = null;
    target.fragmentRegisterCode = null;
    target.fragmentRegisterObtain = null;
    target.fragmentPhonesEnterpassword = null;
    target.fragmentNumberSign = null;
    target.registerEyeOpen = null;
    target.registerEyeClose = null;

    // Removing the listeners frees the anonymous classes that captured target, so the views no
    // longer reach the activity.
    obtainView.setOnClickListener(null);
    obtainView = null;
    numberSignView.setOnClickListener(null);
    numberSignView = null;
    eyeOpenView.setOnClickListener(null);
    eyeOpenView = null;
    eyeCloseView.setOnClickListener(null);
    eyeCloseView = null;
  }
}
