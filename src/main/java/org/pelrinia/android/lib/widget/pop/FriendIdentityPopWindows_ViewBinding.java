/*
 * Attaches a FriendIdentityPopWindows to its layout. The recycler view and the confirm view are
 * looked up by id into the popup's fields. The cancel view has no field and only gets a debouncing
 * listener that calls the popup's onClick. unbind undoes this once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendIdentityPopWindows_ViewBinding implements Unbinder {
  private FriendIdentityPopWindows target;

  private View cancelView;

  public FriendIdentityPopWindows_ViewBinding(final FriendIdentityPopWindows target,
      View source) {
    this.target = target;

    View view;
    target.gradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.grade_recyclerView, "field 'gradeRecyclerView'", RecyclerView.class);
    target.identitySure = Utils.findRequiredViewAsType(source, R.id.identity_sure, "field 'identitySure'", RelativeLayout.class);
    // Only the listener needs this view, so it is kept in cancelView for unbind rather than stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.identity_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendIdentityPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeRecyclerView = null;
    target.identitySure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
