/*
 * Connects the header views of TogetherStudyFragment.HeaderViewHolder to their layout: the
 * constructor looks up each view by id in source and stores it in the matching field of target. It
 * also gives the four clickable views a debouncing listener that forwards to target.onViewClicked.
 * Those four views are kept here so that unbind can null the target fields, detach each listener
 * and drop its own references. A second unbind throws.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TogetherStudyFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a repeated call.
   */
  private TogetherStudyFragment.HeaderViewHolder target;

  /**
   * This field and the next three each keep one clickable view found in the constructor, so that
   * unbind can remove its listener.
   */
  private View view7f090c95;

  private View view7f090c94;

  private View view7f09103a;

  private View view7f091039;

  public TogetherStudyFragment$HeaderViewHolder_ViewBinding(final TogetherStudyFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws an exception naming the field when the id is absent
    // from source, so the layout must contain every id bound here.
    target.roomTodayStudyHour = Utils.findRequiredViewAsType(source, R.id.room_today_study_hour, "field 'roomTodayStudyHour'", TextView.class);
    target.roomTodayStudyMin = Utils.findRequiredViewAsType(source, R.id.room_today_study_min, "field 'roomTodayStudyMin'", TextView.class);
    // The view is looked up once and then cast, because the same instance is needed both as the
    // typed field and as the listener target stored below.
    view = Utils.findRequiredView(source, R.id.room_create_rank, "field 'roomCreateRank' and method 'onViewClicked'");
    target.roomCreateRank = Utils.castView(view, R.id.room_create_rank, "field 'roomCreateRank'", ImageView.class);
    view7f090c95 = view;
    // The debouncing listener ignores a click that follows another too closely and passes on the
    // clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_create_note, "field 'roomCreateNote' and method 'onViewClicked'");
    target.roomCreateNote = Utils.castView(view, R.id.room_create_note, "field 'roomCreateNote'", ImageView.class);
    view7f090c94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.together_time_study, "field 'togetherTimeStudy' and method 'onViewClicked'");
    target.togetherTimeStudy = Utils.castView(view, R.id.together_time_study, "field 'togetherTimeStudy'", LinearLayout.class);
    view7f09103a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.together_time_plan, "field 'togetherTimePlan' and method 'onViewClicked'");
    target.togetherTimePlan = Utils.castView(view, R.id.together_time_plan, "field 'togetherTimePlan'", LinearLayout.class);
    view7f091039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.togetherTimeNum = Utils.findRequiredViewAsType(source, R.id.together_time_num, "field 'togetherTimeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TogetherStudyFragment.HeaderViewHolder target = this.target;
    // Because target is cleared before the fields are reset, a second unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTodayStudyHour = null;
    target.roomTodayStudyMin = null;
    target.roomCreateRank = null;
    target.roomCreateNote = null;
    target.togetherTimeStudy = null;
    target.togetherTimePlan = null;
    target.togetherTimeNum = null;

    // Removing each listener drops the anonymous listener's hold on target.
    view7f090c95.setOnClickListener(null);
    view7f090c95 = null;
    view7f090c94.setOnClickListener(null);
    view7f090c94 = null;
    view7f09103a.setOnClickListener(null);
    view7f09103a = null;
    view7f091039.setOnClickListener(null);
    view7f091039 = null;
  }
}
