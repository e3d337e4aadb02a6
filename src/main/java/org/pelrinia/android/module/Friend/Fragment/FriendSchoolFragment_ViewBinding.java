/*
 * Finds the school RecyclerView in FriendSchoolFragment's layout and assigns it to the fragment.
 * It fails through Utils if the id is missing or the view is not a SuperRecyclerView. unbind nulls
 * both that field and its own target, so a second call throws IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FriendSchoolFragment_ViewBinding implements Unbinder {
  private FriendSchoolFragment target;

  public FriendSchoolFragment_ViewBinding(FriendSchoolFragment target, View source) {
    this.target = target;

    target.schoolRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recyclerView, "field 'schoolRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolRecyclerView = null;
  }
}
