/*
 * Finds the recycler view and loading layout in the inflated layout by id and assigns them to the
 * fragment's fields, failing if either is missing or of another type. unbind clears both fields
 * and drops the target, so a second unbind throws.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.myFollowConversationRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_follow_conversation_recyclerview, "field 'myFollowConversationRecyclerview'", SuperRecyclerView.class);
    target.myFollowConversationLoading = Utils.findRequiredViewAsType(source, R.id.my_follow_conversation_loading, "field 'myFollowConversationLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ConversationFragment target = this.target;
    // Guards against a double unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFollowConversationRecyclerview = null;
    target.myFollowConversationLoading = null;
  }
}
