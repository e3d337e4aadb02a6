/*
 * Assigns StudyRankHourFragment's title strip and pager from views under the given root, and
 * clears both again on unbind.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class StudyRankHourFragment_ViewBinding implements Unbinder {
  private StudyRankHourFragment target;

  public StudyRankHourFragment_ViewBinding(StudyRankHourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so layout mismatches show up here.
    target.syudyRankTablayout = Utils.findRequiredViewAsType(source, R.id.syudy_rank_tablayout, "field 'syudyRankTablayout'", MagicIndicator.class);
    target.studyRankViewpager = Utils.findRequiredViewAsType(source, R.id.study_rank_viewpager, "field 'studyRankViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyRankHourFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syudyRankTablayout = null;
    target.studyRankViewpager = null;
  }
}
