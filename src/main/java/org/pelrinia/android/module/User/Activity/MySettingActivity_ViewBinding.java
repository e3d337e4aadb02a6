/*
 * Wires the settings screen's views into MySettingActivity. The constructor looks up each required
 * view under a root view and stores it in an activity field. On fourteen of those views it
 * installs a debounced click listener that forwards the tapped view to target.onClick(View). Each
 * clickable view is also kept in a private field here, so that unbind can detach its listener.
 * unbind may be called once; it nulls the activity's view fields, removes the listeners and drops
 * the held references.
 */
package org.pelrinia.android.module.User.Activity;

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

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MySettingActivity target;

  /**
   * Holds the change-password row so unbind can remove its listener after the activity field is
   * cleared. Each of the view fields below plays the same role for one other clickable view.
   */
  private View view7f0909f9;

  private View view7f0909fa;

  private View view7f0909fb;

  private View view7f090c58;

  private View view7f090cbd;

  private View view7f0909f7;

  private View view7f090911;

  private View view7f090048;

  private View view7f090b55;

  private View view7f0909f8;

  private View view7f090b52;

  private View view7f091151;

  private View view7f0909f6;

  private View view7f0909f0;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window, not inside one container.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws IllegalStateException naming the field when its id is absent
   * under source. A layout missing any of the 23 views therefore fails here instead of leaving a
   * field null.
   */
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found once as a plain View,
    // cast into the activity field, kept for unbind and then given its listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.my_setup_changepassword, "field 'mySetupChangepassword' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not a RelativeLayout; the
    // quoted description names the field in that message.
    target.mySetupChangepassword = Utils.castView(view, R.id.my_setup_changepassword, "field 'mySetupChangepassword'", RelativeLayout.class);
    view7f0909f9 = view;
    // The debouncing listener ignores further clicks until a re-enable runnable runs on the main
    // thread. That flag is shared by all such listeners, so two rows tapped within the same frame
    // deliver only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same onClick with the tapped view, so the activity has
        // to tell the rows apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setup_clearcache, "field 'mySetupClearcache' and method 'onClick'");
    target.mySetupClearcache = Utils.castView(view, R.id.my_setup_clearcache, "field 'mySetupClearcache'", RelativeLayout.class);
    view7f0909fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setup_feedback, "field 'mySetupFeedback' and method 'onClick'");
    target.mySetupFeedback = Utils.castView(view, R.id.my_setup_feedback, "field 'mySetupFeedback'", RelativeLayout.class);
    view7f0909fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    // report is cast to TextView, unlike the RelativeLayout rows; if the layout changes its view
    // type, the class named here must change with it.
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    view7f090c58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_over, "field 'roomOver' and method 'onClick'");
    target.roomOver = Utils.castView(view, R.id.room_over, "field 'roomOver'", TextView.class);
    view7f090cbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setupClearTv and setupRight are only looked up and get no listener; taps on them reach
    // onClick only if they fall inside the clear-cache row.
    target.setupClearTv = Utils.findRequiredViewAsType(source, R.id.setup_clear_tv, "field 'setupClearTv'", TextView.class);
    target.setupRight = Utils.findRequiredViewAsType(source, R.id.setup_right, "field 'setupRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_set_versionupdate, "field 'mySetVersionupdate' and method 'onClick'");
    target.mySetVersionupdate = Utils.castView(view, R.id.my_set_versionupdate, "field 'mySetVersionupdate'", RelativeLayout.class);
    view7f0909f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    // The logout button is cast to LinearLayout; a different container type in the layout makes
    // this cast throw.
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", LinearLayout.class);
    view7f090911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The push switch is bound without any listener here, so its toggles do not go through
    // onClick.
    target.settingPushSwitch = Utils.findRequiredViewAsType(source, R.id.setting_push_switch, "field 'settingPushSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.about_my_lay, "field 'aboutMyLay' and method 'onClick'");
    target.aboutMyLay = Utils.castView(view, R.id.about_my_lay, "field 'aboutMyLay'", RelativeLayout.class);
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_info_lay, "field 'privacyInfoLay' and method 'onClick'");
    target.privacyInfoLay = Utils.castView(view, R.id.privacy_info_lay, "field 'privacyInfoLay'", RelativeLayout.class);
    view7f090b55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four update-status views are display only; the clickable element is the version-update
    // row bound above.
    target.settingUpdateTv = Utils.findRequiredViewAsType(source, R.id.setting_update_tv, "field 'settingUpdateTv'", TextView.class);
    target.settingUpdateDotIg = Utils.findRequiredViewAsType(source, R.id.setting_update_dot_ig, "field 'settingUpdateDotIg'", ImageView.class);
    target.settingUpdateJump = Utils.findRequiredViewAsType(source, R.id.setting_update_jump, "field 'settingUpdateJump'", ImageView.class);
    target.settingUpdateCode = Utils.findRequiredViewAsType(source, R.id.setting_update_code, "field 'settingUpdateCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_setup_adolescent, "field 'mySetupAdolescent' and method 'onClick'");
    target.mySetupAdolescent = Utils.castView(view, R.id.my_setup_adolescent, "field 'mySetupAdolescent'", RelativeLayout.class);
    view7f0909f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_blacklist_lay, "field 'privacyBlacklistLay' and method 'onClick'");
    target.privacyBlacklistLay = Utils.castView(view, R.id.privacy_blacklist_lay, "field 'privacyBlacklistLay'", RelativeLayout.class);
    view7f090b52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_lay, "field 'userAgreementLay' and method 'onClick'");
    target.userAgreementLay = Utils.castView(view, R.id.user_agreement_lay, "field 'userAgreementLay'", RelativeLayout.class);
    view7f091151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scan_qr_code, "field 'myScanQrCode' and method 'onClick'");
    target.myScanQrCode = Utils.castView(view, R.id.my_scan_qr_code, "field 'myScanQrCode'", RelativeLayout.class);
    view7f0909f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_privacy_security, "field 'myPrivacySecurity' and method 'onClick'");
    target.myPrivacySecurity = Utils.castView(view, R.id.my_privacy_security, "field 'myPrivacySecurity'", RelativeLayout.class);
    view7f0909f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Copying target into a local and nulling the field before clearing anything makes a second
    // call throw instead of running again on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so code that reads them after unbinding gets null
    // rather than stale views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mySetupChangepassword = null;
    target.mySetupClearcache = null;
    target.mySetupFeedback = null;
    target.report = null;
    target.roomOver = null;
    target.setupClearTv = null;
    target.setupRight = null;
    target.mySetVersionupdate = null;
    target.logoutBtn = null;
    target.settingPushSwitch = null;
    target.aboutMyLay = null;
    target.privacyInfoLay = null;
    target.settingUpdateTv = null;
    target.settingUpdateDotIg = null;
    target.settingUpdateJump = null;
    target.settingUpdateCode = null;
    target.mySetupAdolescent = null;
    target.privacyBlacklistLay = null;
    target.userAgreementLay = null;
    target.myScanQrCode = null;
    target.myPrivacySecurity = null;

    // Listeners are removed through the held references, because the matching activity fields were
    // just set to null; each reference is then dropped.
    view7f0909f9.setOnClickListener(null);
    view7f0909f9 = null;
    view7f0909fa.setOnClickListener(null);
    view7f0909fa = null;
    view7f0909fb.setOnClickListener(null);
    view7f0909fb = null;
    view7f090c58.setOnClickListener(null);
    view7f090c58 = null;
    view7f090cbd.setOnClickListener(null);
    view7f090cbd = null;
    view7f0909f7.setOnClickListener(null);
    view7f0909f7 = null;
    view7f090911.setOnClickListener(null);
    view7f090911 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090b55.setOnClickListener(null);
    view7f090b55 = null;
    view7f0909f8.setOnClickListener(null);
    view7f0909f8 = null;
    view7f090b52.setOnClickListener(null);
    view7f090b52 = null;
    view7f091151.setOnClickListener(null);
    view7f091151 = null;
    view7f0909f6.setOnClickListener(null);
    view7f0909f6 = null;
    view7f0909f0.setOnClickListener(null);
    view7f0909f0 = null;
  }
}
