/*
 * Binds a TimeResultPopWindows's recycler view and close layout by id under a given root, throwing
 * if either is missing or of the wrong type. No listeners are attached here, so close handling
 * must be set up by the popup itself; unbind nulls both fields and throws on a repeated call.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimeResultPopWindows_ViewBinding implements Unbinder {
  private TimeResultPopWindows target;

  public TimeResultPopWindows_ViewBinding(TimeResultPopWindows target, View source) {
    this.target = target;

    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    target.shareCloseLay = Utils.findRequiredViewAsType(source, R.id.share_close_lay, "field 'shareCloseLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeResultPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.shareCloseLay = null;
  }
}
