/*
 * Binds the header holder's noDataRl field to the no_data_rl RelativeLayout inside the source
 * view, and throws if that view is missing or has another type. unbind clears the field again and
 * may be called only once.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class StudyCrowdFragment$StudyCrowdHeaderViewHolder_ViewBinding implements Unbinder {
  private StudyCrowdFragment.StudyCrowdHeaderViewHolder target;

  @UiThread
  public StudyCrowdFragment$StudyCrowdHeaderViewHolder_ViewBinding(StudyCrowdFragment.StudyCrowdHeaderViewHolder target,
      View source) {
    this.target = target;

    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCrowdFragment.StudyCrowdHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataRl = null;
  }
}
