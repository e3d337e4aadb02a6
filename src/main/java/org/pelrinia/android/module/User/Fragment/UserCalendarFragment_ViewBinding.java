/*
 * Butter Knife binding for UserCalendarFragment: the constructor finds three views in source,
 * writes them into the fragment's fields and routes add_custom_test clicks to onViewClicked
 * through a debouncing listener. unbind clears the fields and that listener, and it may run only
 * once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserCalendarFragment_ViewBinding implements Unbinder {
  private UserCalendarFragment target;

  /**
   * The clicked view is kept so that unbind can detach its listener after the fragment's field has
   * been nulled.
   */
  private View addCustomTestView;

  public UserCalendarFragment_ViewBinding(final UserCalendarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, and the message
    // names the field.
    target.calenderMyTestRecyclerview = Utils.findRequiredViewAsType(source, R.id.calender_my_test_recyclerview, "field 'calenderMyTestRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_custom_test, "field 'addCustomTest' and method 'onViewClicked'");
    target.addCustomTest = Utils.castView(view, R.id.add_custom_test, "field 'addCustomTest'", ImageView.class);
    addCustomTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calenderMyNoData = Utils.findRequiredViewAsType(source, R.id.calender_my_no_data, "field 'calenderMyNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCalendarFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderMyTestRecyclerview = null;
    target.addCustomTest = null;
    target.calenderMyNoData = null;

    addCustomTestView.setOnClickListener(null);
    addCustomTestView = null;
  }
}
