/*
 * Binds the activity's card field to the view with id cd_widget_morning_clock and clears it on
 * unbind. findRequiredViewAsType fails if that view is missing or is not a CardView.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MorningClockActivity_ViewBinding implements Unbinder {
  private MorningClockActivity target;

  public MorningClockActivity_ViewBinding(MorningClockActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MorningClockActivity_ViewBinding(MorningClockActivity target, View source) {
    this.target = target;

    target.cd_widget_morning_clock = Utils.findRequiredViewAsType(source, R.id.cd_widget_morning_clock, "field 'cd_widget_morning_clock'", CardView.class);
  }

  @Override
  public void unbind() {
    MorningClockActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cd_widget_morning_clock = null;
  }
}
