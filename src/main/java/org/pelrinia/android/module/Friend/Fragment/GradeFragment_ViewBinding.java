/*
 * Looks up the RecyclerView by its id in the root view and assigns it to GradeFragment's field,
 * then clears that field on unbind. A second unbind throws IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class GradeFragment_ViewBinding implements Unbinder {
  private GradeFragment target;

  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    target.selectGradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_garde_recyclerview, "field 'selectGradeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.selectGradeRecyclerView = null;
  }
}
