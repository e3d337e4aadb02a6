/*
 * Wires MyTopicFragment's bound view fields to the views inside a given layout, and clears them
 * again. The constructor looks up each id in source and assigns the matching field. unbind drops
 * the fragment reference and nulls those same fields, so it must follow the constructor and may
 * run only once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyTopicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private MyTopicFragment target;

  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up as soon as the binding is made.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myTopicUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_topic_user_recyclerview, "field 'myTopicUserRecyclerview'", RecyclerView.class);
    target.myTopicUserLoading = Utils.findRequiredViewAsType(source, R.id.my_topic_user_loading, "field 'myTopicUserLoading'", LoadingLayout.class);
    target.notFollowsImg = Utils.findRequiredViewAsType(source, R.id.not_follows_img, "field 'notFollowsImg'", ImageView.class);
    target.notFollowsRl = Utils.findRequiredViewAsType(source, R.id.not_follows_rl, "field 'notFollowsRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicFragment target = this.target;
    if (target == null) {
      // A second unbind call throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.myTopicUserRecyclerview = null;
    target.myTopicUserLoading = null;
    target.notFollowsImg = null;
    target.notFollowsRl = null;
  }
}
