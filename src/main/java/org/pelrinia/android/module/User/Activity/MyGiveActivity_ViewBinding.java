/*
 * Binds the four views that MyGiveActivity marks with BindView: it finds each by id under a root
 * view and stores it in the activity's field. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls the fields and the stored target.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyGiveActivity_ViewBinding implements Unbinder {
  private MyGiveActivity target;

  public MyGiveActivity_ViewBinding(MyGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGiveActivity_ViewBinding(MyGiveActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with the quoted field name, rather than
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.giveRecyclerview = Utils.findRequiredViewAsType(source, R.id.give_recyclerview, "field 'giveRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyGiveActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.giveRecyclerview = null;
    target.loadinglayout = null;
  }
}
