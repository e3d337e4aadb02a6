/*
 * Binds four layout views of a FlipClockFragment from a root view and clears them on unbind. No
 * click listeners are set, so unbind only nulls the fragment's fields. The constructor throws
 * IllegalStateException if an id is missing, or if a view has the wrong type.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FlipClockFragment_ViewBinding implements Unbinder {
  private FlipClockFragment target;

  public FlipClockFragment_ViewBinding(FlipClockFragment target, View source) {
    this.target = target;

    target.timeFlipClockHourLay = Utils.findRequiredViewAsType(source, R.id.time_flip_clock_hour_lay, "field 'timeFlipClockHourLay'", CardView.class);
    target.timeFlipClockMinuteLay = Utils.findRequiredViewAsType(source, R.id.time_flip_clock_minute_lay, "field 'timeFlipClockMinuteLay'", CardView.class);
    target.timeFlipClockSecsonLay = Utils.findRequiredViewAsType(source, R.id.time_flip_clock_secson_lay, "field 'timeFlipClockSecsonLay'", CardView.class);
    target.timeFlipClockLay = Utils.findRequiredViewAsType(source, R.id.time_flip_clock_lay, "field 'timeFlipClockLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlipClockFragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeFlipClockHourLay = null;
    target.timeFlipClockMinuteLay = null;
    target.timeFlipClockSecsonLay = null;
    target.timeFlipClockLay = null;
  }
}
