/*
 * Connects FriendExamActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the activity's fields. It also routes clicks on the year row and the all-exams text
 * to the activity's onClick through a debouncing listener. unbind reverses this by clearing those
 * fields and detaching both listeners, and it may run only once per binding.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class FriendExamActivity_ViewBinding implements Unbinder {
  private FriendExamActivity target;

  /**
   * Kept so unbind can remove the listener from the year row.
   */
  private View view7f09054c;

  /**
   * Kept so unbind can remove the listener from the all-exams view.
   */
  private View view7f0900c4;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FriendExamActivity_ViewBinding(FriendExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendExamActivity_ViewBinding(final FriendExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.examYearTv = Utils.findRequiredViewAsType(source, R.id.exam_year_tv, "field 'examYearTv'", TextView.class);
    target.searchExamEt = Utils.findRequiredViewAsType(source, R.id.search_exam_et, "field 'searchExamEt'", EditText.class);
    target.hotExamContentLl = Utils.findRequiredViewAsType(source, R.id.hot_exam_content_ll, "field 'hotExamContentLl'", LinearLayout.class);
    target.monthExamFlow = Utils.findRequiredViewAsType(source, R.id.month_exam_flow, "field 'monthExamFlow'", FlowLayout.class);
    target.examFragment = Utils.findRequiredViewAsType(source, R.id.exam_fragment, "field 'examFragment'", FrameLayout.class);
    target.monthExamLl = Utils.findRequiredViewAsType(source, R.id.month_exam_ll, "field 'monthExamLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_year_ll, "method 'onClick'");
    view7f09054c = view;
    // Both clicks reach the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_exam_tv, "method 'onClick'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendExamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.examYearTv = null;
    target.searchExamEt = null;
    target.hotExamContentLl = null;
    target.monthExamFlow = null;
    target.examFragment = null;
    target.monthExamLl = null;

    // Detaching the listeners drops their references to the activity.
    view7f09054c.setOnClickListener(null);
    view7f09054c = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
