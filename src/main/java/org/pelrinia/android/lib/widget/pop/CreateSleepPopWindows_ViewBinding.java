/*
 * Wires the views of a sleep-creation popup layout onto a CreateSleepPopWindows target and sends
 * clicks on three of them to the target's onClick. The constructor finds each view by id in the
 * source hierarchy, casts it to the field's declared type and stores it on the target. unbind
 * later clears those fields and removes the click listeners, and it may run only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CreateSleepPopWindows_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the target's fields; it is set to null by unbind, and that null
   * marks the binding as cleared.
   */
  private CreateSleepPopWindows target;

  /**
   * Each of the three view fields keeps one clickable view, so unbind can remove its listener
   * without looking the view up again.
   */
  private View view7f090b26;

  private View view7f090b28;

  private View view7f090b2b;

  public CreateSleepPopWindows_ViewBinding(final CreateSleepPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent, so
    // the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.pop_create_sleep_cancel, "field 'popCreateSleepCancel' and method 'onClick'");
    target.popCreateSleepCancel = Utils.castView(view, R.id.pop_create_sleep_cancel, "field 'popCreateSleepCancel'", LinearLayout.class);
    view7f090b26 = view;
    // The ButterKnife debouncing listener forwards the clicked view to target.onClick, which tells
    // the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_create_sleep_lay, "field 'popCreateSleepLay' and method 'onClick'");
    target.popCreateSleepLay = Utils.castView(view, R.id.pop_create_sleep_lay, "field 'popCreateSleepLay'", LinearLayout.class);
    view7f090b28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_create_wakeup_lay, "field 'popCreateWakeupLay' and method 'onClick'");
    target.popCreateWakeupLay = Utils.castView(view, R.id.pop_create_wakeup_lay, "field 'popCreateWakeupLay'", LinearLayout.class);
    view7f090b2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are only stored on the target; no click handling is attached to them.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.popCreateWakeupTime = Utils.findRequiredViewAsType(source, R.id.pop_create_wakeup_time, "field 'popCreateWakeupTime'", TextView.class);
    target.popCreateSleepTime = Utils.findRequiredViewAsType(source, R.id.pop_create_sleep_time, "field 'popCreateSleepTime'", TextView.class);
    target.popCreateSleepContent = Utils.findRequiredViewAsType(source, R.id.pop_create_sleep_content, "field 'popCreateSleepContent'", HtmlTextView.class);
    target.sleepDetailsLl = Utils.findRequiredViewAsType(source, R.id.sleep_details_ll, "field 'sleepDetailsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateSleepPopWindows target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popCreateSleepCancel = null;
    target.popCreateSleepLay = null;
    target.popCreateWakeupLay = null;
    target.userName = null;
    target.popCreateWakeupTime = null;
    target.popCreateSleepTime = null;
    target.popCreateSleepContent = null;
    target.sleepDetailsLl = null;

    // Removing the listeners drops the anonymous classes, which reference target, from the views.
    view7f090b26.setOnClickListener(null);
    view7f090b26 = null;
    view7f090b28.setOnClickListener(null);
    view7f090b28 = null;
    view7f090b2b.setOnClickListener(null);
    view7f090b2b = null;
  }
}
