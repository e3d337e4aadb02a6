/*
 * Binds the timing-room screen's views to TimingRoomActivity. It looks up the title, toolbar,
 * list, share icon and container views by id and casts them into the activity's fields. It also
 * attaches debounced listeners to the study, plan and share-container views, each calling
 * onViewClicked(View) with the tapped view. Those three views are kept here as well so unbind can
 * detach their listeners. Construct once after the content view is set, and unbind once.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimingRoomActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TimingRoomActivity target;

  private View togetherTimeStudyClickView;

  private View togetherTimePlanClickView;

  private View timingRoomShareLayClickView;

  /**
   * Searches from the decor view, so setContentView must have run first or the required lookups
   * throw.
   */
  public TimingRoomActivity_ViewBinding(TimingRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimingRoomActivity_ViewBinding(final TimingRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not of the given class.
    target.timingRoomTitle = Utils.findRequiredViewAsType(source, R.id.timing_room_title, "field 'timingRoomTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timingRoomRecyclerview = Utils.findRequiredViewAsType(source, R.id.timing_room_recyclerview, "field 'timingRoomRecyclerview'", RecyclerView.class);
    // This view is both a bound field and a click source, so it is fetched once, then cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.together_time_study, "field 'togetherTimeStudy' and method 'onViewClicked'");
    target.togetherTimeStudy = Utils.castView(view, R.id.together_time_study, "field 'togetherTimeStudy'", LinearLayout.class);
    togetherTimeStudyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.together_time_plan, "field 'togetherTimePlan' and method 'onViewClicked'");
    target.togetherTimePlan = Utils.castView(view, R.id.together_time_plan, "field 'togetherTimePlan'", LinearLayout.class);
    togetherTimePlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon is bound for display only and gets no listener of its own.
    target.timingRoomShare = Utils.findRequiredViewAsType(source, R.id.timing_room_share, "field 'timingRoomShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.timing_room_share_lay, "field 'timingRoomShareLay' and method 'onViewClicked'");
    target.timingRoomShareLay = Utils.castView(view, R.id.timing_room_share_lay, "field 'timingRoomShareLay'", RelativeLayout.class);
    timingRoomShareLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timingRoomLl = Utils.findRequiredViewAsType(source, R.id.timing_room_ll, "field 'timingRoomLl'", LinearLayout.class);
  }

  /**
   * Nulls the activity fields, then removes the three listeners, whose anonymous classes capture
   * target and would otherwise keep the activity reachable from the views. Calling this a second
   * time throws.
   */
  @Override
  public void unbind() {
    TimingRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timingRoomTitle = null;
    target.toolbar = null;
    target.timingRoomRecyclerview = null;
    target.togetherTimeStudy = null;
    target.togetherTimePlan = null;
    target.timingRoomShare = null;
    target.timingRoomShareLay = null;
    target.timingRoomLl = null;

    togetherTimeStudyClickView.setOnClickListener(null);
    togetherTimeStudyClickView = null;
    togetherTimePlanClickView.setOnClickListener(null);
    togetherTimePlanClickView = null;
    timingRoomShareLayClickView.setOnClickListener(null);
    timingRoomShareLayClickView = null;
  }
}
