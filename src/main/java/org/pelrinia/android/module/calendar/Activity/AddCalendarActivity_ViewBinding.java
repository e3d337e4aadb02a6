/*
 * Connects an AddCalendarActivity's views to its fields and wires up click handling. The
 * constructor looks up each view by id under a root view and assigns it to the matching target
 * field. Ten of those views get a debounced click listener that forwards the clicked view to
 * target.onViewClicked. Those ten views are also kept here, because unbind clears the target's
 * fields first and still needs the views to detach the listeners. A binding goes through the
 * constructor once and through unbind at most once; a second unbind throws.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RoundedImageView;

public class AddCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a repeated call.
   */
  private AddCalendarActivity target;

  /**
   * This field and the nine below hold the ten views that receive click listeners, so unbind can
   * remove those listeners without reading the target's fields, which it has already nulled.
   */
  private View addressLayView;
  private View clockLayView;
  private View bgLayView;
  private View topLayView;
  private View notificationLayView;
  private View noteLayView;
  private View customTitleLayView;
  private View customTimeLayView;
  private View titleEditLayView;
  private View submitLayView;

  /**
   * Searches from the window's decor view, so the activity must already have its content view set;
   * otherwise the required lookups fail.
   */
  public AddCalendarActivity_ViewBinding(AddCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws, and the field description string goes into that
   * error message. castView and findRequiredViewAsType also throw when the view is not of the
   * stated class.
   */
  public AddCalendarActivity_ViewBinding(final AddCalendarActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast into the typed
    // target field, saved in its own field here, then given the listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.calender_edit_address_lay, "field 'calenderEditAddressLay' and method 'onViewClicked'");
    target.calenderEditAddressLay = Utils.castView(view, R.id.calender_edit_address_lay, "field 'calenderEditAddressLay'", RelativeLayout.class);
    addressLayView = view;
    // The anonymous listener captures target, so while it is set the view holds a reference to the
    // activity. Debouncing drops a click on any such view that arrives before the previous click's
    // posted re-enable has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so onViewClicked must tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_edit_clock_lay, "field 'calenderEditClockLay' and method 'onViewClicked'");
    target.calenderEditClockLay = Utils.castView(view, R.id.calender_edit_clock_lay, "field 'calenderEditClockLay'", RelativeLayout.class);
    clockLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_edit_bg_lay, "field 'calenderEditBgLay' and method 'onViewClicked'");
    target.calenderEditBgLay = Utils.castView(view, R.id.calender_edit_bg_lay, "field 'calenderEditBgLay'", RelativeLayout.class);
    bgLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_edit_top_lay, "field 'calenderEditTopLay' and method 'onViewClicked'");
    target.calenderEditTopLay = Utils.castView(view, R.id.calender_edit_top_lay, "field 'calenderEditTopLay'", RelativeLayout.class);
    topLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_edit_notification_lay, "field 'calenderEditNotificationLay' and method 'onViewClicked'");
    target.calenderEditNotificationLay = Utils.castView(view, R.id.calender_edit_notification_lay, "field 'calenderEditNotificationLay'", RelativeLayout.class);
    notificationLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_edit_note_lay, "field 'calenderEditNoteLay' and method 'onViewClicked'");
    target.calenderEditNoteLay = Utils.castView(view, R.id.calender_edit_note_lay, "field 'calenderEditNoteLay'", RelativeLayout.class);
    noteLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views that need no click handling are bound with a single typed lookup and
    // keep no extra reference in this class.
    target.calenderEditAddressTv = Utils.findRequiredViewAsType(source, R.id.calender_edit_address_tv, "field 'calenderEditAddressTv'", TextView.class);
    target.calenderEditNoteTv = Utils.findRequiredViewAsType(source, R.id.calender_edit_note_tv, "field 'calenderEditNoteTv'", TextView.class);
    // This image gets no listener; clicks are bound on calenderEditSubmitLay further down.
    target.calenderEditSubmit = Utils.findRequiredViewAsType(source, R.id.calender_edit_submit, "field 'calenderEditSubmit'", ImageView.class);
    // SwitchButton is a library widget; if the layout uses another class at this id, the typed
    // lookup throws.
    target.calenderEditTopSwitch = Utils.findRequiredViewAsType(source, R.id.calender_edit_top_switch, "field 'calenderEditTopSwitch'", SwitchButton.class);
    target.calenderEditNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.calender_edit_notification_switch, "field 'calenderEditNotificationSwitch'", SwitchButton.class);
    target.addCalenderLay = Utils.findRequiredViewAsType(source, R.id.add_calender_lay, "field 'addCalenderLay'", LinearLayout.class);
    target.calenderBg = Utils.findRequiredViewAsType(source, R.id.calender_bg, "field 'calenderBg'", ImageView.class);
    target.calenderAllTestDayTv1 = Utils.findRequiredViewAsType(source, R.id.calender_all_test_day_tv1, "field 'calenderAllTestDayTv1'", TextView.class);
    target.calenderAllTestDayNum = Utils.findRequiredViewAsType(source, R.id.calender_all_test_day_num, "field 'calenderAllTestDayNum'", TextView.class);
    target.calenderAllTestDayLay = Utils.findRequiredViewAsType(source, R.id.calender_all_test_day_lay, "field 'calenderAllTestDayLay'", RelativeLayout.class);
    target.calenderAllTestTitle = Utils.findRequiredViewAsType(source, R.id.calender_all_test_title, "field 'calenderAllTestTitle'", TextView.class);
    target.calenderAllTestDate = Utils.findRequiredViewAsType(source, R.id.calender_all_test_date, "field 'calenderAllTestDate'", TextView.class);
    // Typed as the app's RoundedImageView, so the layout must declare that class at this id.
    target.calenderEditBgThumb = Utils.findRequiredViewAsType(source, R.id.calender_edit_bg_thumb, "field 'calenderEditBgThumb'", RoundedImageView.class);
    target.calenderTitleLay = Utils.findRequiredViewAsType(source, R.id.calender_title_lay, "field 'calenderTitleLay'", CardView.class);
    target.calenderCustomTitleTv = Utils.findRequiredViewAsType(source, R.id.calender_custom_title_tv, "field 'calenderCustomTitleTv'", TextView.class);
    // calenderCustomTitleLay and calenderCustomTimeLay follow the same find, cast, store and
    // listen steps as the six clickable views above.
    view = Utils.findRequiredView(source, R.id.calender_custom_title_lay, "field 'calenderCustomTitleLay' and method 'onViewClicked'");
    target.calenderCustomTitleLay = Utils.castView(view, R.id.calender_custom_title_lay, "field 'calenderCustomTitleLay'", RelativeLayout.class);
    customTitleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calenderCustomTimeTv = Utils.findRequiredViewAsType(source, R.id.calender_custom_time_tv, "field 'calenderCustomTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_custom_time_lay, "field 'calenderCustomTimeLay' and method 'onViewClicked'");
    target.calenderCustomTimeLay = Utils.castView(view, R.id.calender_custom_time_lay, "field 'calenderCustomTimeLay'", RelativeLayout.class);
    customTimeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other clickable views are cast to RelativeLayout, but this one must be a LinearLayout in
    // the layout.
    view = Utils.findRequiredView(source, R.id.calender_title_edit_lay, "field 'calenderTitleEditLay' and method 'onViewClicked'");
    target.calenderTitleEditLay = Utils.castView(view, R.id.calender_title_edit_lay, "field 'calenderTitleEditLay'", LinearLayout.class);
    titleEditLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calenderEditClockTv = Utils.findRequiredViewAsType(source, R.id.calender_edit_clock_tv, "field 'calenderEditClockTv'", TextView.class);
    target.calenderCustomTitleRight = Utils.findRequiredViewAsType(source, R.id.calender_custom_title_right, "field 'calenderCustomTitleRight'", ImageView.class);
    // This is the last clickable view; submitLayView is the tenth view that unbind detaches.
    view = Utils.findRequiredView(source, R.id.calender_edit_submit_lay, "field 'calenderEditSubmitLay' and method 'onViewClicked'");
    target.calenderEditSubmitLay = Utils.castView(view, R.id.calender_edit_submit_lay, "field 'calenderEditSubmitLay'", RelativeLayout.class);
    submitLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // null the activity's fields.
    AddCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent from this point on.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; activity code
    // that reads these fields after unbind gets null.
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.calenderEditAddressLay = null;
    target.calenderEditClockLay = null;
    target.calenderEditBgLay = null;
    target.calenderEditTopLay = null;
    target.calenderEditNotificationLay = null;
    target.calenderEditNoteLay = null;
    target.calenderEditAddressTv = null;
    target.calenderEditNoteTv = null;
    target.calenderEditSubmit = null;
    target.calenderEditTopSwitch = null;
    target.calenderEditNotificationSwitch = null;
    target.addCalenderLay = null;
    target.calenderBg = null;
    target.calenderAllTestDayTv1 = null;
    target.calenderAllTestDayNum = null;
    target.calenderAllTestDayLay = null;
    target.calenderAllTestTitle = null;
    target.calenderAllTestDate = null;
    target.calenderEditBgThumb = null;
    target.calenderTitleLay = null;
    target.calenderCustomTitleTv = null;
    target.calenderCustomTitleLay = null;
    target.calenderCustomTimeTv = null;
    target.calenderCustomTimeLay = null;
    target.calenderTitleEditLay = null;
    target.calenderEditClockTv = null;
    target.calenderCustomTitleRight = null;
    target.calenderEditSubmitLay = null;

    // Removing each listener breaks the view-to-activity reference the listener captured. The
    // fields are then nulled, so this object holds no views either.
    addressLayView.setOnClickListener(null);
    addressLayView = null;
    clockLayView.setOnClickListener(null);
    clockLayView = null;
    bgLayView.setOnClickListener(null);
    bgLayView = null;
    topLayView.setOnClickListener(null);
    topLayView = null;
    notificationLayView.setOnClickListener(null);
    notificationLayView = null;
    noteLayView.setOnClickListener(null);
    noteLayView = null;
    customTitleLayView.setOnClickListener(null);
    customTitleLayView = null;
    customTimeLayView.setOnClickListener(null);
    customTimeLayView = null;
    titleEditLayView.setOnClickListener(null);
    titleEditLayView = null;
    submitLayView.setOnClickListener(null);
    submitLayView = null;
  }
}
