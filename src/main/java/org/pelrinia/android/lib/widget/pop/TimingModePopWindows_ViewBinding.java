/*
 * Connects TimingModePopWindows' seven view fields to the views with matching ids in the layout,
 * and routes taps on seven views to target.onClick through debouncing listeners. Four of those
 * views are also fields: the mild, study-overlord and locker mode layouts and the app white-list
 * text. The other three (study_overlord_check_rl, yange_check_rl and time_help_img) are click
 * targets only, with no field in the target. Every clicked view is kept here so unbind can detach
 * its listener. The timing mode layout and the two SwitchButtons are bound without listeners.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;

public class TimingModePopWindows_ViewBinding implements Unbinder {
  private TimingModePopWindows target;

  private View mildModeLayView;

  private View studyOverlordModeLayView;

  private View appWhiteListTvView;

  private View lockerModeLayView;

  private View studyOverlordCheckRlView;

  private View yangeCheckRlView;

  private View timeHelpImgView;

  @UiThread
  public TimingModePopWindows_ViewBinding(final TimingModePopWindows target, View source) {
    this.target = target;

    // A scratch reference reused for every clickable lookup before it is cast and stored.
    View view;
    view = Utils.findRequiredView(source, R.id.mild_mode_lay, "field 'mildModeLay' and method 'onClick'");
    target.mildModeLay = Utils.castView(view, R.id.mild_mode_lay, "field 'mildModeLay'", LinearLayout.class);
    mildModeLayView = view;
    // The same forwarding listener is used for all seven views, so onClick must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_overlord_mode_lay, "field 'studyOverlordModeLay' and method 'onClick'");
    target.studyOverlordModeLay = Utils.castView(view, R.id.study_overlord_mode_lay, "field 'studyOverlordModeLay'", RelativeLayout.class);
    studyOverlordModeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_white_list_tv, "field 'appWhiteListTv' and method 'onClick'");
    target.appWhiteListTv = Utils.castView(view, R.id.app_white_list_tv, "field 'appWhiteListTv'", TextView.class);
    appWhiteListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locker_mode_lay, "field 'lockerModeLay' and method 'onClick'");
    target.lockerModeLay = Utils.castView(view, R.id.locker_mode_lay, "field 'lockerModeLay'", RelativeLayout.class);
    lockerModeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as fields only; no click handler is attached to them here.
    target.timingModeLay = Utils.findRequiredViewAsType(source, R.id.timing_mode_lay, "field 'timingModeLay'", RelativeLayout.class);
    // Both switches are SwitchButton views, and the binding fails if the layout holds another type
    // under these ids.
    target.studyOverLordCheck = Utils.findRequiredViewAsType(source, R.id.study_overlord_check, "field 'studyOverLordCheck'", SwitchButton.class);
    target.yangeCheck = Utils.findRequiredViewAsType(source, R.id.yange_check, "field 'yangeCheck'", SwitchButton.class);
    // The description names only the method, because the target has no field for this view; the
    // reference is held here just for unbind.
    view = Utils.findRequiredView(source, R.id.study_overlord_check_rl, "method 'onClick'");
    studyOverlordCheckRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yange_check_rl, "method 'onClick'");
    yangeCheckRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The help image is a click target only; its listener forwards to the same onClick as the mode
    // layouts.
    view = Utils.findRequiredView(source, R.id.time_help_img, "method 'onClick'");
    timeHelpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works only once: target is nulled at the start, so a later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimingModePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields are cleared first, then each of the seven stored views has its listener
    // removed and its reference dropped.
    target.mildModeLay = null;
    target.studyOverlordModeLay = null;
    target.appWhiteListTv = null;
    target.lockerModeLay = null;
    target.timingModeLay = null;
    target.studyOverLordCheck = null;
    target.yangeCheck = null;

    // Removing the listeners stops the views from keeping the popup reachable through the captured
    // target.
    mildModeLayView.setOnClickListener(null);
    mildModeLayView = null;
    studyOverlordModeLayView.setOnClickListener(null);
    studyOverlordModeLayView = null;
    appWhiteListTvView.setOnClickListener(null);
    appWhiteListTvView = null;
    lockerModeLayView.setOnClickListener(null);
    lockerModeLayView = null;
    studyOverlordCheckRlView.setOnClickListener(null);
    studyOverlordCheckRlView = null;
    yangeCheckRlView.setOnClickListener(null);
    yangeCheckRlView = null;
    timeHelpImgView.setOnClickListener(null);
    timeHelpImgView = null;
  }
}
