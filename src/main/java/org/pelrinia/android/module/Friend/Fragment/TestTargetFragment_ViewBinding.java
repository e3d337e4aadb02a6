/*
 * Looks up the RecyclerView by its id in the root view and assigns it to TestTargetFragment's
 * field, then nulls it on unbind. A second unbind throws IllegalStateException because the target
 * is already cleared.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TestTargetFragment_ViewBinding implements Unbinder {
  private TestTargetFragment target;

  public TestTargetFragment_ViewBinding(TestTargetFragment target, View source) {
    this.target = target;

    target.targetRecyclerView = Utils.findRequiredViewAsType(source, R.id.target_recyclerView, "field 'targetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestTargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetRecyclerView = null;
  }
}
