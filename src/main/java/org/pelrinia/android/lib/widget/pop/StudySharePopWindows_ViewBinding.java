/*
 * Binds the recycler view and close layout fields of StudySharePopWindows from the source tree,
 * throwing if either id is missing or its view has the wrong type. Only fields are set, with no
 * click wiring. unbind nulls both fields and throws if the binding was already cleared.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class StudySharePopWindows_ViewBinding implements Unbinder {
  private StudySharePopWindows target;

  public StudySharePopWindows_ViewBinding(StudySharePopWindows target, View source) {
    this.target = target;

    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    target.shareCloseLay = Utils.findRequiredViewAsType(source, R.id.share_close_lay, "field 'shareCloseLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudySharePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.shareCloseLay = null;
  }
}
