/*
 * Connects UserFriendListPopWindows to its inflated layout: the constructor fills five view fields
 * from the source view and routes clicks on five other views to the target's single onClick, which
 * switches on the view id. Each listener is a DebouncingOnClickListener, and unbind reverses all
 * of it once, clearing the fields and the listeners.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserFriendListPopWindows_ViewBinding implements Unbinder {
  private UserFriendListPopWindows target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener later.
   */
  private View view2131299109;

  private View view2131300722;

  private View view2131300725;

  private View view2131300721;

  private View view2131300723;

  public UserFriendListPopWindows_ViewBinding(final UserFriendListPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view is not the given
    // class; the quoted text names the field in that failure.
    target.userFriendRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_friend_recyclerView, "field 'userFriendRecyclerview'", SuperRecyclerView.class);
    target.timingModeLay = Utils.findRequiredViewAsType(source, R.id.timing_mode_lay, "field 'timingModeLay'", FrameLayout.class);
    target.userFriendNoData = Utils.findRequiredViewAsType(source, R.id.user_friend_no_data, "field 'userFriendNoData'", LinearLayout.class);
    target.friendSelector = Utils.findRequiredViewAsType(source, R.id.friend_selector, "field 'friendSelector'", ImageView.class);
    target.friendSelectorRl = Utils.findRequiredViewAsType(source, R.id.friend_selector_rl, "field 'friendSelectorRl'", RelativeLayout.class);
    // All five clickable views call the same target.onClick, which tells them apart by id;
    // user_friend_content_lay reaches it but matches no case there.
    view = Utils.findRequiredView(source, R.id.pop_close_img, "method 'onClick'");
    view2131299109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_friend_cancel, "method 'onClick'");
    view2131300722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_friend_notify, "method 'onClick'");
    view2131300725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_friend_all_select, "method 'onClick'");
    view2131300721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_friend_content_lay, "method 'onClick'");
    view2131300723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFriendListPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any use of the popup's view fields throws NullPointerException.
    target.userFriendRecyclerview = null;
    target.timingModeLay = null;
    target.userFriendNoData = null;
    target.friendSelector = null;
    target.friendSelectorRl = null;

    view2131299109.setOnClickListener(null);
    view2131299109 = null;
    view2131300722.setOnClickListener(null);
    view2131300722 = null;
    view2131300725.setOnClickListener(null);
    view2131300725 = null;
    view2131300721.setOnClickListener(null);
    view2131300721 = null;
    view2131300723.setOnClickListener(null);
    view2131300723 = null;
  }
}
