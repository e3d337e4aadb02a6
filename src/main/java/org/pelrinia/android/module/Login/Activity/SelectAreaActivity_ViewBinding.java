/*
 * Links the activity's annotated fields to views by id and clears them again. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id
 * under source and assigns it, failing when a required view is missing or has the wrong type.
 * unbind may run only once: it drops the target reference first, so a second call throws, and then
 * it nulls every bound field.
 */
package org.pelrinia.android.module.Login.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

import org.pelrinia.android.R;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    // Each description string names the field in the failure message when a lookup fails.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.superRecycleView = Utils.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecycleView'", SwipeMenuRecyclerView.class);
    target.superSideBar = Utils.findRequiredViewAsType(source, R.id.super_side_bar, "field 'superSideBar'", SuperSideBar.class);
    target.superTvHint = Utils.findRequiredViewAsType(source, R.id.super_tv_hint, "field 'superTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.superRecycleView = null;
    target.superSideBar = null;
    target.superTvHint = null;
  }
}
