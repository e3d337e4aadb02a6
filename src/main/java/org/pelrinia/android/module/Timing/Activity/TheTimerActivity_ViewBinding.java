/*
 * Binds a TheTimerActivity to its layout with ButterKnife helpers. The constructor looks up each
 * required view by id, stores it in the activity's matching field, and gives every clickable view
 * a debouncing listener that forwards to the activity's single onClick. Views with listeners are
 * also kept here so that unbind can detach them later. unbind must be called at most once, after
 * binding: it clears the activity's fields and removes every listener it set.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CircleProgressBar;
import org.pelrinia.android.lib.widget.CircleImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class TheTimerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a second unbind call throws.
   */
  private TheTimerActivity target;

  /**
   * These eleven views are the ones given click listeners, kept so unbind can reach them even
   * though two of them have no matching field on the activity.
   */
  private View theTimeInviteLayView;
  private View selectorBgLayView;
  private View longBrightLayView;
  private View theTimeOverView;
  private View theTimePauseBtnView;
  private View timeCloseLayView;
  private View theTimeMusicView;
  private View enterFlipLayView;
  private View whiteListLayView;
  private View timePermissionLayView;
  private View timeLandscapeLayView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public TheTimerActivity_ViewBinding(TheTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order, and any missing id or wrong view type throws before the
   * later fields are assigned.
   */
  public TheTimerActivity_ViewBinding(final TheTimerActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, then copied into its dedicated
    // field.
    View view;
    // Throws when the id is absent from source; the quoted text names the field in that error.
    target.timeBtnStatusLay = Utils.findRequiredViewAsType(source, R.id.time_btn_status_lay, "field 'timeBtnStatusLay'", RelativeLayout.class);
    // Looks the view up untyped, then casts it, so one lookup serves both the typed field and the
    // listener set below.
    view = Utils.findRequiredView(source, R.id.the_time_invite_lay, "field 'theTimeInviteLay' and method 'onClick'");
    target.theTimeInviteLay = Utils.castView(view, R.id.the_time_invite_lay, "field 'theTimeInviteLay'", LinearLayout.class);
    theTimeInviteLayView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound views share the activity's onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.theTimeInfoLay = Utils.findRequiredViewAsType(source, R.id.the_time_info_lay, "field 'theTimeInfoLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.selector_bg_lay, "field 'selectorBgLay' and method 'onClick'");
    target.selectorBgLay = Utils.castView(view, R.id.selector_bg_lay, "field 'selectorBgLay'", LinearLayout.class);
    selectorBgLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_bright_lay, "field 'longBrightLay' and method 'onClick'");
    target.longBrightLay = Utils.castView(view, R.id.long_bright_lay, "field 'longBrightLay'", LinearLayout.class);
    longBrightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are fetched and cast in one step and get no entry among the
    // kept views.
    target.longBrightImg = Utils.findRequiredViewAsType(source, R.id.long_bright_img, "field 'longBrightImg'", ImageView.class);
    target.bottomFunctionLl = Utils.findRequiredViewAsType(source, R.id.bottom_function_ll, "field 'bottomFunctionLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeInfoProgress = Utils.findRequiredViewAsType(source, R.id.time_info_progress, "field 'timeInfoProgress'", CircleProgressBar.class);
    target.theTimeStatusTv = Utils.findRequiredViewAsType(source, R.id.the_time_status_tv, "field 'theTimeStatusTv'", TextView.class);
    target.theTimeChronometer = Utils.findRequiredViewAsType(source, R.id.the_time_chronometer, "field 'theTimeChronometer'", TextView.class);
    target.theTimeTv = Utils.findRequiredViewAsType(source, R.id.the_time_tv, "field 'theTimeTv'", TextView.class);
    target.theTimeTvv = Utils.findRequiredViewAsType(source, R.id.the_time_tvv, "field 'theTimeTvv'", TextView.class);
    target.theTimeInvite = Utils.findRequiredViewAsType(source, R.id.the_time_invite, "field 'theTimeInvite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.the_time_over, "field 'theTimeOver' and method 'onClick'");
    target.theTimeOver = Utils.castView(view, R.id.the_time_over, "field 'theTimeOver'", ImageView.class);
    theTimeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_time_pause, "field 'theTimePauseBtn' and method 'onClick'");
    target.theTimePauseBtn = Utils.castView(view, R.id.the_time_pause, "field 'theTimePauseBtn'", ImageView.class);
    theTimePauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timePelpleTogetherLay = Utils.findRequiredViewAsType(source, R.id.time_pelple_together_lay, "field 'timePelpleTogetherLay'", LinearLayout.class);
    target.studyResultBtn = Utils.findRequiredViewAsType(source, R.id.study_result_btn, "field 'studyResultBtn'", ImageView.class);
    target.theTimeLay = Utils.findRequiredViewAsType(source, R.id.the_time_lay, "field 'theTimeLay'", RelativeLayout.class);
    target.theTimeBg = Utils.findRequiredViewAsType(source, R.id.the_time_bg, "field 'theTimeBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_close_lay, "field 'timeCloseLay' and method 'onClick'");
    target.timeCloseLay = Utils.castView(view, R.id.time_close_lay, "field 'timeCloseLay'", RelativeLayout.class);
    timeCloseLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeShareLay = Utils.findRequiredViewAsType(source, R.id.time_share_lay, "field 'timeShareLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.the_time_music_lay, "field 'theTimeMusic' and method 'onClick'");
    target.theTimeMusic = Utils.castView(view, R.id.the_time_music_lay, "field 'theTimeMusic'", LinearLayout.class);
    theTimeMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.theTimePlanTime = Utils.findRequiredViewAsType(source, R.id.the_time_plan_time, "field 'theTimePlanTime'", TextView.class);
    target.selectedBgImg = Utils.findRequiredViewAsType(source, R.id.selected_bg_img, "field 'selectedBgImg'", CircleImageView.class);
    target.timeModeImg = Utils.findRequiredViewAsType(source, R.id.time_mode_img, "field 'timeModeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enter_flip_lay, "field 'enterFlipLay' and method 'onClick'");
    target.enterFlipLay = Utils.castView(view, R.id.enter_flip_lay, "field 'enterFlipLay'", RelativeLayout.class);
    enterFlipLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a FrameLayout container; only the lookup is done here, with no listener.
    target.flipClockFragment = Utils.findRequiredViewAsType(source, R.id.flip_clock_fragment, "field 'flipClockFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.white_list_lay, "field 'whiteListLay' and method 'onClick'");
    target.whiteListLay = Utils.castView(view, R.id.white_list_lay, "field 'whiteListLay'", RelativeLayout.class);
    whiteListLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for this view, so the kept
    // reference is the only one.
    view = Utils.findRequiredView(source, R.id.time_permission_lay, "method 'onClick'");
    timePermissionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the permission layout, this view gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.time_landscape_lay, "method 'onClick'");
    timeLandscapeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the activity holds no views and the views hold no
   * listeners that point back at it.
   */
  @Override
  public void unbind() {
    TheTimerActivity target = this.target;
    // Guards against a second call, which would otherwise hit the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    // Resets the activity's fields in the same set the constructor assigned; a field added there
    // must be cleared here too.
    target.timeBtnStatusLay = null;
    target.theTimeInviteLay = null;
    target.theTimeInfoLay = null;
    target.selectorBgLay = null;
    target.longBrightLay = null;
    target.longBrightImg = null;
    target.bottomFunctionLl = null;
    target.timeTv = null;
    target.timeInfoProgress = null;
    target.theTimeStatusTv = null;
    target.theTimeChronometer = null;
    target.theTimeTv = null;
    target.theTimeTvv = null;
    target.theTimeInvite = null;
    target.theTimeOver = null;
    target.theTimePauseBtn = null;
    target.timePelpleTogetherLay = null;
    target.studyResultBtn = null;
    target.theTimeLay = null;
    target.theTimeBg = null;
    target.timeCloseLay = null;
    target.timeShareLay = null;
    target.theTimeMusic = null;
    target.theTimePlanTime = null;
    target.selectedBgImg = null;
    target.timeModeImg = null;
    target.enterFlipLay = null;
    target.flipClockFragment = null;
    target.whiteListLay = null;

    // Removing each listener drops the closure that captures the activity, then the kept reference
    // is cleared.
    theTimeInviteLayView.setOnClickListener(null);
    theTimeInviteLayView = null;
    selectorBgLayView.setOnClickListener(null);
    selectorBgLayView = null;
    longBrightLayView.setOnClickListener(null);
    longBrightLayView = null;
    theTimeOverView.setOnClickListener(null);
    theTimeOverView = null;
    theTimePauseBtnView.setOnClickListener(null);
    theTimePauseBtnView = null;
    timeCloseLayView.setOnClickListener(null);
    timeCloseLayView = null;
    theTimeMusicView.setOnClickListener(null);
    theTimeMusicView = null;
    enterFlipLayView.setOnClickListener(null);
    enterFlipLayView = null;
    whiteListLayView.setOnClickListener(null);
    whiteListLayView = null;
    timePermissionLayView.setOnClickListener(null);
    timePermissionLayView = null;
    timeLandscapeLayView.setOnClickListener(null);
    timeLandscapeLayView = null;
  }
}
