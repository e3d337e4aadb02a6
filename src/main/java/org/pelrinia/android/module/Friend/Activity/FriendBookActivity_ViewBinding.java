/*
 * Connects FriendBookActivity's annotated view fields and its find-friend click handler to views
 * in the layout, and unbind reverses each of those links.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.letterview.LetterView;

public class FriendBookActivity_ViewBinding implements Unbinder {
  private FriendBookActivity target;

  private View view7f091002;

  public FriendBookActivity_ViewBinding(FriendBookActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendBookActivity_ViewBinding(final FriendBookActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws here, before the activity uses its fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.friendBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_book_recyclerView, "field 'friendBookRecyclerView'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'letterView'", LetterView.class);
    target.friendBookRl = Utils.findRequiredViewAsType(source, R.id.friend_book_rl, "field 'friendBookRl'", RelativeLayout.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    // The clicked view is discarded because the target's onClick takes no arguments.
    view = Utils.findRequiredView(source, R.id.to_find_friend, "method 'onClick'");
    view7f091002 = view;
    // Debouncing keeps a double tap from opening FindFriendsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendBookActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.friendBookRecyclerView = null;
    target.letterView = null;
    target.friendBookRl = null;
    target.noDataRl = null;
    target.loadingLayout = null;

    // Detaching the listener releases the reference it holds to the activity.
    view7f091002.setOnClickListener(null);
    view7f091002 = null;
  }
}
