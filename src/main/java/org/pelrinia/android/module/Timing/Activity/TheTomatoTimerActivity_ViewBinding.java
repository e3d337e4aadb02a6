/*
 * Connects the tomato-timer screen to its inflated layout. The constructor looks up each view by
 * resource id, stores it into the activity's fields, and attaches click handlers. Every handler
 * forwards to the activity's single onClick(View), which receives the clicked view and can tell
 * the controls apart by it. Views that get a handler are also kept in this object's own fields so
 * that unbind can later detach their listeners. The expected sequence is to construct once after
 * the layout is set, then call unbind exactly once; a second unbind throws.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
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
 * 番茄时钟
 */


public class TheTomatoTimerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses its null value to detect a repeated call.
   */
  private TheTomatoTimerActivity target;

  /**
   * Each *ClickView field holds a view that received a listener. They are kept here, apart from
   * any activity field, so unbind can remove the listener even from views the activity does not
   * store, such as the music, invite, landscape, long-bright and background-selector containers.
   */
  private View timeCloseLayClickView;

  private View timePermissionLayClickView;

  private View timeShareLayClickView;

  private View theTimePauseClickView;

  private View theTimeOverClickView;

  private View timePelpleTogetherLayClickView;

  private View enterFlipLayClickView;

  private View whiteListLayClickView;

  private View theTimeMusicLayClickView;

  private View theTimeInviteLayClickView;

  private View timeLandscapeLayClickView;

  private View longBrightLayClickView;

  private View selectorBgLayClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public TheTomatoTimerActivity_ViewBinding(TheTomatoTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first problem: an id missing from source, or a view of an unexpected
   * class, throws an IllegalStateException whose message carries the quoted field or method
   * description. Views assigned to target before that point stay assigned.
   */
  public TheTomatoTimerActivity_ViewBinding(final TheTomatoTimerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message; it does not affect which view is found.
    view = Utils.findRequiredView(source, R.id.time_close_lay, "field 'timeCloseLay' and method 'onClick'");
    // castView checks the found view against RelativeLayout, so if the layout switches this id to
    // another widget type, binding fails here with a message naming the field rather than later at
    // the point of use.
    target.timeCloseLay = Utils.castView(view, R.id.time_close_lay, "field 'timeCloseLay'", RelativeLayout.class);
    timeCloseLayClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, across all such listeners, so a fast double tap on these controls reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_permission_lay, "field 'timePermissionLay' and method 'onClick'");
    target.timePermissionLay = Utils.castView(view, R.id.time_permission_lay, "field 'timePermissionLay'", RelativeLayout.class);
    timePermissionLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_share_lay, "field 'timeShareLay' and method 'onClick'");
    target.timeShareLay = Utils.castView(view, R.id.time_share_lay, "field 'timeShareLay'", RelativeLayout.class);
    timeShareLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one step and get no listener.
    target.theTimeTv = Utils.findRequiredViewAsType(source, R.id.the_time_tv, "field 'theTimeTv'", TextView.class);
    // The field is declared as TextView, so any TextView subclass at this id is accepted, and only
    // TextView methods are reachable through it without a further cast.
    target.theTimeChronometer = Utils.findRequiredViewAsType(source, R.id.the_time_chronometer, "field 'theTimeChronometer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.the_time_pause, "field 'theTimePause' and method 'onClick'");
    target.theTimePause = Utils.castView(view, R.id.the_time_pause, "field 'theTimePause'", ImageView.class);
    theTimePauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_time_over, "field 'theTimeOver' and method 'onClick'");
    target.theTimeOver = Utils.castView(view, R.id.the_time_over, "field 'theTimeOver'", ImageView.class);
    theTimeOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.theTimeMusic = Utils.findRequiredViewAsType(source, R.id.the_time_music, "field 'theTimeMusic'", ImageView.class);
    target.theTimeTvv = Utils.findRequiredViewAsType(source, R.id.the_time_tvv, "field 'theTimeTvv'", TextView.class);
    // This container is cast to LinearLayout, unlike the RelativeLayout rows above; the class
    // passed here must match the widget in the layout.
    view = Utils.findRequiredView(source, R.id.time_pelple_together_lay, "field 'timePelpleTogetherLay' and method 'onClick'");
    target.timePelpleTogetherLay = Utils.castView(view, R.id.time_pelple_together_lay, "field 'timePelpleTogetherLay'", LinearLayout.class);
    timePelpleTogetherLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.theTimeInvite = Utils.findRequiredViewAsType(source, R.id.the_time_invite, "field 'theTimeInvite'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeInfoProgress = Utils.findRequiredViewAsType(source, R.id.time_info_progress, "field 'timeInfoProgress'", CircleProgressBar.class);
    target.theTimeInfoLay = Utils.findRequiredViewAsType(source, R.id.the_time_info_lay, "field 'theTimeInfoLay'", RelativeLayout.class);
    target.bottomFunctionLl = Utils.findRequiredViewAsType(source, R.id.bottom_function_ll, "field 'bottomFunctionLl'", LinearLayout.class);
    target.longBrightImg = Utils.findRequiredViewAsType(source, R.id.long_bright_img, "field 'longBrightImg'", ImageView.class);
    target.theTimeLay = Utils.findRequiredViewAsType(source, R.id.the_time_lay, "field 'theTimeLay'", RelativeLayout.class);
    target.theTimeBg = Utils.findRequiredViewAsType(source, R.id.the_time_bg, "field 'theTimeBg'", ImageView.class);
    target.selectedBgImg = Utils.findRequiredViewAsType(source, R.id.selected_bg_img, "field 'selectedBgImg'", CircleImageView.class);
    target.timeModeImg = Utils.findRequiredViewAsType(source, R.id.time_mode_img, "field 'timeModeImg'", ImageView.class);
    target.theTimeStatusTv = Utils.findRequiredViewAsType(source, R.id.the_time_status_tv, "field 'theTimeStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_flip_lay, "field 'enterFlipLay' and method 'onClick'");
    target.enterFlipLay = Utils.castView(view, R.id.enter_flip_lay, "field 'enterFlipLay'", RelativeLayout.class);
    enterFlipLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.white_list_lay, "field 'whiteListLay' and method 'onClick'");
    target.whiteListLay = Utils.castView(view, R.id.white_list_lay, "field 'whiteListLay'", RelativeLayout.class);
    whiteListLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for clicks: no activity field receives them, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.the_time_music_lay, "method 'onClick'");
    theTimeMusicLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_time_invite_lay, "method 'onClick'");
    theTimeInviteLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_landscape_lay, "method 'onClick'");
    timeLandscapeLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_bright_lay, "method 'onClick'");
    longBrightLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selector_bg_lay, "method 'onClick'");
    selectorBgLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view fields first, then the listeners. Code in the activity that runs
   * after this must not dereference the bound fields, because they are null.
   */
  @Override
  public void unbind() {
    TheTomatoTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind hits the check above instead of
    // failing partway through on already-nulled click views.
    this.target = null;

    // Nulling these lets the view hierarchy be collected even while the activity object itself is
    // still referenced.
    target.timeCloseLay = null;
    target.timePermissionLay = null;
    target.timeShareLay = null;
    target.theTimeTv = null;
    target.theTimeChronometer = null;
    target.theTimePause = null;
    target.theTimeOver = null;
    target.theTimeMusic = null;
    target.theTimeTvv = null;
    target.timePelpleTogetherLay = null;
    target.theTimeInvite = null;
    target.timeTv = null;
    target.timeInfoProgress = null;
    target.theTimeInfoLay = null;
    target.bottomFunctionLl = null;
    target.longBrightImg = null;
    target.theTimeLay = null;
    target.theTimeBg = null;
    target.selectedBgImg = null;
    target.timeModeImg = null;
    target.theTimeStatusTv = null;
    target.enterFlipLay = null;
    target.whiteListLay = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    timeCloseLayClickView.setOnClickListener(null);
    timeCloseLayClickView = null;
    timePermissionLayClickView.setOnClickListener(null);
    timePermissionLayClickView = null;
    timeShareLayClickView.setOnClickListener(null);
    timeShareLayClickView = null;
    theTimePauseClickView.setOnClickListener(null);
    theTimePauseClickView = null;
    theTimeOverClickView.setOnClickListener(null);
    theTimeOverClickView = null;
    timePelpleTogetherLayClickView.setOnClickListener(null);
    timePelpleTogetherLayClickView = null;
    enterFlipLayClickView.setOnClickListener(null);
    enterFlipLayClickView = null;
    whiteListLayClickView.setOnClickListener(null);
    whiteListLayClickView = null;
    theTimeMusicLayClickView.setOnClickListener(null);
    theTimeMusicLayClickView = null;
    theTimeInviteLayClickView.setOnClickListener(null);
    theTimeInviteLayClickView = null;
    timeLandscapeLayClickView.setOnClickListener(null);
    timeLandscapeLayClickView = null;
    longBrightLayClickView.setOnClickListener(null);
    longBrightLayClickView = null;
    selectorBgLayClickView.setOnClickListener(null);
    selectorBgLayClickView = null;
  }
}
