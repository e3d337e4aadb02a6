/*
 * Connects the sleep record popup's layout to SleepRecordPopWindows. It fills three view fields of
 * the target from the source tree and routes clicks on the cancel layout to the target's onClick
 * through a debouncing listener. unbind reverses this once, clearing the fields and the listener,
 * and throws if called again.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class SleepRecordPopWindows_ViewBinding implements Unbinder {
  private SleepRecordPopWindows target;

  /**
   * Held only so unbind can detach the cancel layout's click listener.
   */
  private View view7f090db2;

  public SleepRecordPopWindows_ViewBinding(SleepRecordPopWindows target, View source) {
    this.target = target;

    View view;
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    // The cancel layout is both stored as a field and given the listener, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.share_cancel_lay, "field 'shareCancelLay' and method 'onClick'");
    target.shareCancelLay = Utils.castView(view, R.id.share_cancel_lay, "field 'shareCancelLay'", RelativeLayout.class);
    view7f090db2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sleepRecordContentLl = Utils.findRequiredViewAsType(source, R.id.sleep_record_content_ll, "field 'sleepRecordContentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepRecordPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.shareCancelLay = null;
    target.sleepRecordContentLl = null;

    view7f090db2.setOnClickListener(null);
    view7f090db2 = null;
  }
}
