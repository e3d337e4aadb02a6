/*
 * View binder for the study-group activity. It looks up each annotated view in a root view and
 * assigns it to the activity's field, then clears every field on unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class AddStudyCrowdActivity_ViewBinding implements Unbinder {
  private AddStudyCrowdActivity target;

  public AddStudyCrowdActivity_ViewBinding(AddStudyCrowdActivity target) {
    // The decor view contains the whole window, so every bound id is searched from the top of the
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AddStudyCrowdActivity_ViewBinding(AddStudyCrowdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchCrowdEt = Utils.findRequiredViewAsType(source, R.id.search_crowd_et, "field 'searchCrowdEt'", EditText.class);
    target.hotCrowdRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_crowd_recyclerView, "field 'hotCrowdRecyclerView'", SuperRecyclerView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddStudyCrowdActivity target = this.target;
    // A second unbind fails loudly, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.searchCrowdEt = null;
    target.hotCrowdRecyclerView = null;
    target.noDataLay = null;
  }
}
