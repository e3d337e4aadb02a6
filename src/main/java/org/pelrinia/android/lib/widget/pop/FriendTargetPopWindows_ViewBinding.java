/*
 * Puts the popup's recycler and confirm views into its fields and routes taps on the cancel view
 * to its onClick; unbind undoes all of this. Each lookup throws if the id is absent from source or
 * the view has the wrong type.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendTargetPopWindows_ViewBinding implements Unbinder {
  private FriendTargetPopWindows target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View targetCancelView;

  @UiThread
  public FriendTargetPopWindows_ViewBinding(final FriendTargetPopWindows target, View source) {
    this.target = target;

    View view;
    target.targetRecyclerView = Utils.findRequiredViewAsType(source, R.id.target_recyclerView, "field 'targetRecyclerView'", RecyclerView.class);
    target.targetSure = Utils.findRequiredViewAsType(source, R.id.target_sure, "field 'targetSure'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.target_cancel, "method 'onClick'");
    targetCancelView = view;
    // The debouncing listener drops a rapid second tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTargetPopWindows target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetRecyclerView = null;
    target.targetSure = null;

    targetCancelView.setOnClickListener(null);
    targetCancelView = null;
  }
}
