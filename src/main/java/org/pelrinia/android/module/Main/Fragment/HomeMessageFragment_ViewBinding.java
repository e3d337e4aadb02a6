/*
 * Sets HomeMessageFragment's message list and no-network layout from a root view and nulls both on
 * unbind. It attaches no listeners.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class HomeMessageFragment_ViewBinding implements Unbinder {
  private HomeMessageFragment target;

  public HomeMessageFragment_ViewBinding(HomeMessageFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain message_recycler as a
    // SuperRecyclerView and no_net_lay as a LinearLayout, or binding fails.
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", SuperRecyclerView.class);
    target.noNetLay = Utils.findRequiredViewAsType(source, R.id.no_net_lay, "field 'noNetLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeMessageFragment target = this.target;
    // Only the first unbind succeeds, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecycler = null;
    target.noNetLay = null;
  }
}
