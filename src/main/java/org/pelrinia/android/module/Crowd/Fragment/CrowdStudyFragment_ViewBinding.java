/*
 * Assigns CrowdStudyFragment's crowdStudyRankRecyclerView from the SuperRecyclerView with that id
 * in the source view, throwing if it is absent or of another type. unbind nulls the field once and
 * throws IllegalStateException if called again.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class CrowdStudyFragment_ViewBinding implements Unbinder {
  private CrowdStudyFragment target;

  public CrowdStudyFragment_ViewBinding(CrowdStudyFragment target, View source) {
    this.target = target;

    target.crowdStudyRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_study_rank_recyclerView, "field 'crowdStudyRankRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    CrowdStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdStudyRankRecyclerView = null;
  }
}
