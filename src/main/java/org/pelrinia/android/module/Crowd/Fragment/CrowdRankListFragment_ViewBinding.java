/*
 * Finds the SuperRecyclerView by id in the fragment's root view and stores it in
 * friendStudyRankRecyclerView, throwing at bind time if it is missing or of another type. unbind
 * clears the field and drops the target, and a second unbind throws.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class CrowdRankListFragment_ViewBinding implements Unbinder {
  private CrowdRankListFragment target;

  public CrowdRankListFragment_ViewBinding(CrowdRankListFragment target, View source) {
    this.target = target;

    target.friendStudyRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_study_rank_recyclerview, "field 'friendStudyRankRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    CrowdRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendStudyRankRecyclerView = null;
  }
}
