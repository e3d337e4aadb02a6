/*
 * Looks up the ranking list's SuperRecyclerView under the given root, assigns it to
 * StudyRankListragment, and detaches it on unbind.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class StudyRankListragment_ViewBinding implements Unbinder {
  private StudyRankListragment target;

  public StudyRankListragment_ViewBinding(StudyRankListragment target, View source) {
    this.target = target;

    target.studyRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.study_rank_recyclerview, "field 'studyRankRecyclerview'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyRankListragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above; the field is then
    // nulled so the fragment no longer holds the view.
    this.target = null;

    target.studyRankRecyclerview = null;
  }
}
