/*
 * Fills the RecyclerView and lay fields of LiveMenuUserPopWindows from the inflated layout and
 * clears them in unbind. No click listeners are attached.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class LiveMenuUserPopWindows_ViewBinding implements Unbinder {
  private LiveMenuUserPopWindows target;

  public LiveMenuUserPopWindows_ViewBinding(LiveMenuUserPopWindows target, View source) {
    this.target = target;

    target.popLiveUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.pop_live_user_recyclerview, "field 'popLiveUserRecyclerview'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveMenuUserPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popLiveUserRecyclerview = null;
    target.lay = null;
  }
}
