/*
 * Connects TimeTogetherPopWindows' list and count-label fields to the views with matching ids in
 * the popup layout, and clears both fields when unbound.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class TimeTogetherPopWindows_ViewBinding implements Unbinder {
  private TimeTogetherPopWindows target;

  @UiThread
  public TimeTogetherPopWindows_ViewBinding(TimeTogetherPopWindows target, View source) {
    this.target = target;

    target.togetherSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.together_superRecyclerView, "field 'togetherSuperRecyclerView'", SuperRecyclerView.class);
    target.togetherNumTv = Utils.findRequiredViewAsType(source, R.id.together_num_tv, "field 'togetherNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTogetherPopWindows target = this.target;
    // Unbinding works only once: target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.togetherSuperRecyclerView = null;
    target.togetherNumTv = null;
  }
}
