/*
 * Links SelectAddressActivity's view fields to views found under a root view and sends clicks on
 * the toolbar, clear icon and search button to its onViewClicked. The constructor looks up and
 * casts each view, and unbind undoes both the field links and the click listeners.
 */
package org.pelrinia.android.module.push.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

/**
 * Keeps the clickable views so unbind can detach their listeners after the target's fields are
 * cleared.
 */
public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View searchsToolbarView;
  private View searchsStrClearView;
  private View searchsBtnView;

  /**
   * Uses the activity's window decor view as the root for all lookups.
   */
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error that names the field and method if the id is not found, and castView
    // fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.searchs_toolbar, "field 'searchsToolbar' and method 'onViewClicked'");
    target.searchsToolbar = Utils.castView(view, R.id.searchs_toolbar, "field 'searchsToolbar'", RelativeLayout.class);
    searchsToolbarView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchsEdittext = Utils.findRequiredViewAsType(source, R.id.searchs_edittext, "field 'searchsEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchs_str_clear, "field 'searchsStrClear' and method 'onViewClicked'");
    target.searchsStrClear = Utils.castView(view, R.id.searchs_str_clear, "field 'searchsStrClear'", ImageView.class);
    searchsStrClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchs_btn, "field 'searchsBtn' and method 'onViewClicked'");
    target.searchsBtn = Utils.castView(view, R.id.searchs_btn, "field 'searchsBtn'", TextView.class);
    searchsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selelctAddressRecyclerview = Utils.findRequiredViewAsType(source, R.id.selelct_address_recyclerview, "field 'selelctAddressRecyclerview'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchsToolbar = null;
    target.searchsEdittext = null;
    target.searchsStrClear = null;
    target.searchsBtn = null;
    target.selelctAddressRecyclerview = null;

    // Removing the listeners drops their references to the activity, so the views no longer point
    // back to it.
    searchsToolbarView.setOnClickListener(null);
    searchsToolbarView = null;
    searchsStrClearView.setOnClickListener(null);
    searchsStrClearView = null;
    searchsBtnView.setOnClickListener(null);
    searchsBtnView = null;
  }
}
