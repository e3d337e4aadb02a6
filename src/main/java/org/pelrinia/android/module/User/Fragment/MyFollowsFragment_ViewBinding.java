/*
 * Binds the four MyFollowsFragment view fields from the given root view in the constructor, and
 * sets them back to null in unbind.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyFollowsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which makes a second unbind throw.
   */
  private MyFollowsFragment target;

  @UiThread
  public MyFollowsFragment_ViewBinding(MyFollowsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails the lookup, with a message naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myFollowUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_follow_user_recyclerview, "field 'myFollowUserRecyclerview'", RecyclerView.class);
    target.myFollowUserLoading = Utils.findRequiredViewAsType(source, R.id.my_follow_user_loading, "field 'myFollowUserLoading'", LoadingLayout.class);
    target.notFollowsRl = Utils.findRequiredViewAsType(source, R.id.not_follows_rl, "field 'notFollowsRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on its views.
    target.refreshLayout = null;
    target.myFollowUserRecyclerview = null;
    target.myFollowUserLoading = null;
    target.notFollowsRl = null;
  }
}
