/*
 * Looks up four views of TogetherStudyFragment in a source view and stores them in the fragment's
 * fields, then nulls them on unbind. Run the constructor once per inflated layout before the
 * fields are used, and call unbind only once after that.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

public class TogetherStudyFragment_ViewBinding implements Unbinder {
  private TogetherStudyFragment target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class;
   * the quoted string names the field in that error.
   */
  public TogetherStudyFragment_ViewBinding(TogetherStudyFragment target, View source) {
    this.target = target;

    target.togetherStudyRecyclerview = Utils.findRequiredViewAsType(source, R.id.together_study_recyclerview, "field 'togetherStudyRecyclerview'", RecyclerView.class);
    target.togetherStudyBtn = Utils.findRequiredViewAsType(source, R.id.together_study_btn, "field 'togetherStudyBtn'", TextView.class);
    target.togetherStudyNoDate = Utils.findRequiredViewAsType(source, R.id.together_study_no_date, "field 'togetherStudyNoDate'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TogetherStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.togetherStudyRecyclerview = null;
    target.togetherStudyBtn = null;
    target.togetherStudyNoDate = null;
    target.refreshLayout = null;
  }
}
