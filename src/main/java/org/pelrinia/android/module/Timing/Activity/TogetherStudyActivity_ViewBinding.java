/*
 * Binds TogetherStudyActivity's close container, count text and member list by id. Debounced taps
 * on the close container go to the activity's no-argument onClick. unbind nulls those fields and
 * removes the listener, and it throws if called a second time.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class TogetherStudyActivity_ViewBinding implements Unbinder {
  private TogetherStudyActivity target;

  /**
   * Kept so unbind can remove the listener, which captures target.
   */
  private View theStudyForkClickView;

  /**
   * Uses the decor view as the root, so the content view must be set before binding.
   */
  public TogetherStudyActivity_ViewBinding(TogetherStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TogetherStudyActivity_ViewBinding(final TogetherStudyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the_study_fork, and
    // with the field description if that view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.the_study_fork, "field 'theStudyFork' and method 'onClick'");
    target.theStudyFork = Utils.castView(view, R.id.the_study_fork, "field 'theStudyFork'", RelativeLayout.class);
    theStudyForkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.theStudyTv = Utils.findRequiredViewAsType(source, R.id.the_study_tv, "field 'theStudyTv'", TextView.class);
    target.theStudyRecycler = Utils.findRequiredViewAsType(source, R.id.the_study_recycler, "field 'theStudyRecycler'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    TogetherStudyActivity target = this.target;
    // Because target is cleared on the first call, this check makes a second unbind fail with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.theStudyFork = null;
    target.theStudyTv = null;
    target.theStudyRecycler = null;

    theStudyForkClickView.setOnClickListener(null);
    theStudyForkClickView = null;
  }
}
