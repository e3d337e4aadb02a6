/*
 * Binds the views of a CalendarTopDialog's layout to the dialog's fields and routes clicks on
 * three of them to the dialog's onViewClicked. The constructor finds each view by resource id
 * under the source view and casts it to the field's type. It keeps the three clickable views in
 * this object so that unbind can later detach their listeners. unbind may succeed only once: it
 * nulls the dialog's fields and the listeners, and a second call throws IllegalStateException.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.NoPaddingTextView;
import org.pelrinia.android.lib.widget.RoundedImageView;

public class CalendarTopDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled in; unbind sets it to null, and a null value means the
   * bindings were already released.
   */
  private CalendarTopDialog target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two View fields serve the
   * same purpose for their views.
   */
  private View homeAdDialogIgView;

  private View topCalendarSaveView;

  private View topCalendarShareView;

  public CalendarTopDialog_ViewBinding(CalendarTopDialog target) {
    // Searches from the dialog window's decor view, so setContentView must already have run and
    // getWindow must return a window.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarTopDialog_ViewBinding(final CalendarTopDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that exception's message.
    view = Utils.findRequiredView(source, R.id.home_ad_dialog_ig, "field 'homeAdDialogIg' and method 'onViewClicked'");
    // castView checks the type, so a view under this id that is not a RoundedImageView fails here
    // with the field named.
    target.homeAdDialogIg = Utils.castView(view, R.id.home_ad_dialog_ig, "field 'homeAdDialogIg'", RoundedImageView.class);
    homeAdDialogIgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling is released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share this handler, so onViewClicked must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // These views have no listener, so only the dialog field is set and no View reference is kept
    // here.
    target.homeAdDialogTitle = Utils.findRequiredViewAsType(source, R.id.home_ad_dialog_title, "field 'homeAdDialogTitle'", TextView.class);
    target.homeCalendarDialogOne = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_one, "field 'homeCalendarDialogOne'", NoPaddingTextView.class);
    target.homeCalendarDialogTwo = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_two, "field 'homeCalendarDialogTwo'", NoPaddingTextView.class);
    target.homeCalendarDialogThree = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_three, "field 'homeCalendarDialogThree'", NoPaddingTextView.class);
    target.homeCalendarDialogTime = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_time, "field 'homeCalendarDialogTime'", TextView.class);
    target.homeCalendarDialogSign = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_sign, "field 'homeCalendarDialogSign'", TextView.class);
    target.homeCalendarDialogStudy = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_study, "field 'homeCalendarDialogStudy'", TextView.class);
    target.homeCalendarDialogAvater = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_avater, "field 'homeCalendarDialogAvater'", ImageView.class);
    target.homeCalendarDialogNickname = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_nickname, "field 'homeCalendarDialogNickname'", TextView.class);
    target.homeCalendarDialogToday = Utils.findRequiredViewAsType(source, R.id.home_calendar_dialog_today, "field 'homeCalendarDialogToday'", TextView.class);
    // The view variable is reused for each clickable view, which is why each one is copied into
    // its own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.top_calendar_save, "field 'topCalendarSave' and method 'onViewClicked'");
    target.topCalendarSave = Utils.castView(view, R.id.top_calendar_save, "field 'topCalendarSave'", ImageView.class);
    topCalendarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_calendar_share, "field 'topCalendarShare' and method 'onViewClicked'");
    target.topCalendarShare = Utils.castView(view, R.id.top_calendar_share, "field 'topCalendarShare'", ImageView.class);
    topCalendarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarTopDialog target = this.target;
    // A repeat call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above trips on any later call.
    this.target = null;

    target.homeAdDialogIg = null;
    target.homeAdDialogTitle = null;
    target.homeCalendarDialogOne = null;
    target.homeCalendarDialogTwo = null;
    target.homeCalendarDialogThree = null;
    target.homeCalendarDialogTime = null;
    target.homeCalendarDialogSign = null;
    target.homeCalendarDialogStudy = null;
    target.homeCalendarDialogAvater = null;
    target.homeCalendarDialogNickname = null;
    target.homeCalendarDialogToday = null;
    target.topCalendarSave = null;
    target.topCalendarShare = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // dialog reachable.
    homeAdDialogIgView.setOnClickListener(null);
    homeAdDialogIgView = null;
    topCalendarSaveView.setOnClickListener(null);
    topCalendarSaveView = null;
    topCalendarShareView.setOnClickListener(null);
    topCalendarShareView = null;
  }
}
