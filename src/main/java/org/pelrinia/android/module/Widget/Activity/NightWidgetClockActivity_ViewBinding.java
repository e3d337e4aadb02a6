/*
 * Connects NightWidgetClockActivity's card field to the view with id cd_widget_morning_clock,
 * found under the window's decor view or under a given root; the lookup throws if that view is
 * missing or is not a CardView. unbind clears the field and the stored target, and a second call
 * throws IllegalStateException.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class NightWidgetClockActivity_ViewBinding implements Unbinder {
  private NightWidgetClockActivity target;

  @UiThread
  public NightWidgetClockActivity_ViewBinding(NightWidgetClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightWidgetClockActivity_ViewBinding(NightWidgetClockActivity target, View source) {
    this.target = target;

    target.cd_widget_morning_clock = Utils.findRequiredViewAsType(source, R.id.cd_widget_morning_clock, "field 'cd_widget_morning_clock'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NightWidgetClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cd_widget_morning_clock = null;
  }
}
