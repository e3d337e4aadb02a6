/*
 * Connects OneKeyLoginActivity's view fields to views found by id, and sends clicks on seven of
 * those views to the activity's onClick(View). The constructor looks up eleven views under one
 * root view. It also keeps each clickable view in a private field of its own and gives it a
 * debouncing listener. unbind then clears the activity's fields and those listeners. Create the
 * binding once the activity's layout exists, and call unbind at most once per instance.
 */
package org.pelrinia.android.module.Login.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class OneKeyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private OneKeyLoginActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The activity's own
   * fields are nulled separately.
   */
  private View loginFinishView;

  private View phoneTvView;

  private View serveView;

  private View loginBtView;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must already be
   * in the window's view hierarchy when this runs.
   */
  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call target.onClick long after
   * this constructor has returned.
   */
  public OneKeyLoginActivity_ViewBinding(final OneKeyLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description string when the id
    // is not found under source. A layout missing any of these ids fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.one_key_login_finish, "field 'oneKeyLoginFinish' and method 'onClick'");
    // castView checks the view's class against RelativeLayout; a different widget at this id
    // raises an error that carries the field description.
    target.oneKeyLoginFinish = Utils.castView(view, R.id.one_key_login_finish, "field 'oneKeyLoginFinish'", RelativeLayout.class);
    loginFinishView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and forwards the rest to
    // doClick. Every clickable view here forwards to the same onClick, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are fetched and cast in one call and are not kept in a private
    // field, since unbind has no listener to remove from them.
    target.oneKeyImage = Utils.findRequiredViewAsType(source, R.id.one_key_image, "field 'oneKeyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.one_key_phone_tv, "field 'oneKeyPhoneTv' and method 'onClick'");
    target.oneKeyPhoneTv = Utils.castView(view, R.id.one_key_phone_tv, "field 'oneKeyPhoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_serve, "field 'oneKeyServe' and method 'onClick'");
    target.oneKeyServe = Utils.castView(view, R.id.one_key_serve, "field 'oneKeyServe'", TextView.class);
    serveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_login_bt, "field 'oneKeyLoginBt' and method 'onClick'");
    target.oneKeyLoginBt = Utils.castView(view, R.id.one_key_login_bt, "field 'oneKeyLoginBt'", TextView.class);
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginMethodTv = Utils.findRequiredViewAsType(source, R.id.login_method_tv, "field 'loginMethodTv'", TextView.class);
    target.oneKeyTv = Utils.findRequiredViewAsType(source, R.id.one_key_tv, "field 'oneKeyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_key_tv2, "field 'oneKeyTv2' and method 'onClick'");
    target.oneKeyTv2 = Utils.castView(view, R.id.one_key_tv2, "field 'oneKeyTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_tv3, "field 'oneKeyTv3' and method 'onClick'");
    target.oneKeyTv3 = Utils.castView(view, R.id.one_key_tv3, "field 'oneKeyTv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginOneKeyRl = Utils.findRequiredViewAsType(source, R.id.login_one_key_rl, "field 'loginOneKeyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.one_key_tv4, "field 'oneKeyTv4' and method 'onClick'");
    target.oneKeyTv4 = Utils.castView(view, R.id.one_key_tv4, "field 'oneKeyTv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before anything else. A second call then finds
    // null and throws, so each binding is released only once.
    OneKeyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.oneKeyLoginFinish = null;
    target.oneKeyImage = null;
    target.oneKeyPhoneTv = null;
    target.oneKeyServe = null;
    target.oneKeyLoginBt = null;
    target.loginMethodTv = null;
    target.oneKeyTv = null;
    target.oneKeyTv2 = null;
    target.oneKeyTv3 = null;
    target.loginOneKeyRl = null;
    target.oneKeyTv4 = null;

    // Removing each listener frees the anonymous class, and with it the captured activity
    // reference, from the view.
    loginFinishView.setOnClickListener(null);
    loginFinishView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    serveView.setOnClickListener(null);
    serveView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
  }
}
