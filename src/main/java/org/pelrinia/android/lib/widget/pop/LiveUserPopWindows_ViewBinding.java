/*
 * Binds a LiveUserPopWindows to its inflated layout: the constructor looks up the RecyclerView and
 * the RelativeLayout by id and stores them in the target's fields, and unbind clears them again.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class LiveUserPopWindows_ViewBinding implements Unbinder {
  private LiveUserPopWindows target;

  public LiveUserPopWindows_ViewBinding(LiveUserPopWindows target, View source) {
    this.target = target;

    target.popLiveUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.pop_live_user_recyclerview, "field 'popLiveUserRecyclerview'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveUserPopWindows target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popLiveUserRecyclerview = null;
    target.lay = null;
  }
}
