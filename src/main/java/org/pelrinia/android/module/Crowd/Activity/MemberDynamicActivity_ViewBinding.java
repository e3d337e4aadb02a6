/*
 * Fills the five @BindView fields of MemberDynamicActivity by finding each id under a root view
 * and checking its type, and clears them again on unbind. The one-argument constructor uses the
 * activity's window decor view as that root. unbind drops the target and nulls every field, and a
 * second call throws.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MemberDynamicActivity_ViewBinding implements Unbinder {
  private MemberDynamicActivity target;

  public MemberDynamicActivity_ViewBinding(MemberDynamicActivity target) {
    // Views are searched from the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDynamicActivity_ViewBinding(MemberDynamicActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; a missing one makes the constructor
    // throw, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.memberDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_dynamic_recyclerView, "field 'memberDynamicRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberDynamicActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.memberDynamicRecyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
