/*
 * Binds FriendStudyFragment's five views from its layout and routes taps on look_all_study_ll to
 * the fragment's onClick. The constructor fails through Utils if any id is missing or has the
 * wrong type. It keeps its own reference to the clickable view, so unbind can remove the listener
 * after the fragment's fields have been nulled. unbind works once; a second call throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendStudyFragment_ViewBinding implements Unbinder {
  private FriendStudyFragment target;

  private View lookAllStudyLlView;

  public FriendStudyFragment_ViewBinding(final FriendStudyFragment target, View source) {
    this.target = target;

    View view;
    target.friendStudyRecyclerview = Utils.findRequiredViewAsType(source, R.id.friend_study_recyclerview, "field 'friendStudyRecyclerview'", RecyclerView.class);
    target.dataContentRl = Utils.findRequiredViewAsType(source, R.id.data_content_rl, "field 'dataContentRl'", LinearLayout.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    target.lookAllStudy = Utils.findRequiredViewAsType(source, R.id.look_all_study, "field 'lookAllStudy'", TextView.class);
    // Fetched as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.look_all_study_ll, "field 'lookAllStudyLl' and method 'onClick'");
    target.lookAllStudyLl = Utils.castView(view, R.id.look_all_study_ll, "field 'lookAllStudyLl'", LinearLayout.class);
    lookAllStudyLlView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps. Accepted taps go to
    // target.onClick, which then applies the aspect's own click handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendStudyRecyclerview = null;
    target.dataContentRl = null;
    target.noDataRl = null;
    target.lookAllStudy = null;
    target.lookAllStudyLl = null;

    // Removing the listener drops its hold on the fragment, which the anonymous listener captured
    // as a final variable.
    lookAllStudyLlView.setOnClickListener(null);
    lookAllStudyLlView = null;
  }
}
