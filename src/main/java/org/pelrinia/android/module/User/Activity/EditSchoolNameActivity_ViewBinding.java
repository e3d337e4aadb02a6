/*
 * Binds EditSchoolNameActivity's toolbar, clear button, search field, result list and loading
 * layout to its fields, and sends clicks on the clear button to onViewClicked(). Each lookup is by
 * id under a source view, the window's decor view by default, and throws if the view is missing or
 * of the wrong type. unbind() may run once: it nulls those fields, removes the clear button's
 * listener, and throws if called again.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class EditSchoolNameActivity_ViewBinding implements Unbinder {
  private EditSchoolNameActivity target;

  /**
   * Held here so unbind() can remove the clear button's listener after the target's field has been
   * nulled.
   */
  private View viewEditClose;

  public EditSchoolNameActivity_ViewBinding(EditSchoolNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolNameActivity_ViewBinding(final EditSchoolNameActivity target, View source) {
    this.target = target;

    View view;
    target.editSchoolToolbar = Utils.findRequiredViewAsType(source, R.id.edit_school_toolbar, "field 'editSchoolToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edit_close, "field 'editClose' and method 'onViewClicked'");
    target.editClose = Utils.castView(view, R.id.edit_close, "field 'editClose'", ImageView.class);
    viewEditClose = view;
    // The debouncing listener ignores repeat clicks until its reset runs, so a fast double tap
    // clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.editSchoolName = Utils.findRequiredViewAsType(source, R.id.edit_school_name, "field 'editSchoolName'", EditText.class);
    target.schoolNameRecy = Utils.findRequiredViewAsType(source, R.id.school_name_recy, "field 'schoolNameRecy'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    EditSchoolNameActivity target = this.target;
    // The target reference also marks whether binding is live, so a repeated unbind() stops here
    // before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSchoolToolbar = null;
    target.editClose = null;
    target.editSchoolName = null;
    target.schoolNameRecy = null;
    target.loadinglayout = null;

    viewEditClose.setOnClickListener(null);
    viewEditClose = null;
  }
}
