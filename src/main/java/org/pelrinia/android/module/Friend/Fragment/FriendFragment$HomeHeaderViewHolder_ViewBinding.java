/*
 * Wires the friends-page header holder to its layout: each field is looked up by id in the given
 * root view and cast to its declared type, and three views forward clicks to the holder's onClick.
 * The constructor does all the binding, and unbind undoes it by clearing the holder's fields and
 * removing the click listeners. The three View fields exist only so unbind can reach the clickable
 * views again. Binding and unbinding are meant to happen once each, in that order.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class FriendFragment$HomeHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled in by the constructor; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private FriendFragment.HomeHeaderViewHolder target;

  /**
   * Clickable views are kept here so unbind can detach their listeners later.
   */
  private View homeFriendsBookLayView;

  private View homeFriendsFindLayView;

  private View toFindFriendView;

  @UiThread
  public FriendFragment$HomeHeaderViewHolder_ViewBinding(FriendFragment.HomeHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in source; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.home_friends_book_lay, "field 'homeFriendsBookLay' and method 'onClick'");
    target.homeFriendsBookLay = Utils.castView(view, R.id.home_friends_book_lay, "field 'homeFriendsBookLay'", RelativeLayout.class);
    homeFriendsBookLayView = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to the holder's single
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_friends_find_lay, "field 'homeFriendsFindLay' and method 'onClick'");
    target.homeFriendsFindLay = Utils.castView(view, R.id.home_friends_find_lay, "field 'homeFriendsFindLay'", RelativeLayout.class);
    homeFriendsFindLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeFiendsTablauout = Utils.findRequiredViewAsType(source, R.id.home_fiends_tablauout, "field 'homeFiendsTablauout'", MagicIndicator.class);
    target.headerContentLl = Utils.findRequiredViewAsType(source, R.id.header_content_ll, "field 'headerContentLl'", LinearLayout.class);
    target.headerTopLl = Utils.findRequiredViewAsType(source, R.id.header_top_ll, "field 'headerTopLl'", LinearLayout.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    target.noNoteRl = Utils.findRequiredViewAsType(source, R.id.no_note_rl, "field 'noNoteRl'", RelativeLayout.class);
    target.homeFriendsFrameLayout = Utils.findRequiredViewAsType(source, R.id.home_fiends_framelayout, "field 'homeFriendsFrameLayout'", FrameLayout.class);
    target.friendNoteLl = Utils.findRequiredViewAsType(source, R.id.friend_note_ll, "field 'friendNoteLl'", LinearLayout.class);
    // to_find_friend has no field in the holder, so only its click is bound and the view is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.to_find_friend, "method 'onClick'");
    toFindFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment.HomeHeaderViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFriendsBookLay = null;
    target.homeFriendsFindLay = null;
    target.homeFiendsTablauout = null;
    target.headerContentLl = null;
    target.headerTopLl = null;
    target.noDataRl = null;
    target.noNoteRl = null;
    target.homeFriendsFrameLayout = null;
    target.friendNoteLl = null;

    // Listeners are removed so these views stop sending clicks to the holder once it is unbound.
    homeFriendsBookLayView.setOnClickListener(null);
    homeFriendsBookLayView = null;
    homeFriendsFindLayView.setOnClickListener(null);
    homeFriendsFindLayView = null;
    toFindFriendView.setOnClickListener(null);
    toFindFriendView = null;
  }
}
