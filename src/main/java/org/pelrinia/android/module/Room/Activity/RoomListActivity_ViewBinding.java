/*
 * Connects RoomListActivity's annotated fields and its invite-code click to the inflated views,
 * and undoes both in unbind. The constructor looks up each view by id under the given root, the
 * click handler calls onViewClicked, and unbind may run only once.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class RoomListActivity_ViewBinding implements Unbinder {
  private RoomListActivity target;

  private View viewInviteCode;

  public RoomListActivity_ViewBinding(RoomListActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RoomListActivity_ViewBinding(final RoomListActivity target, View source) {
    this.target = target;

    target.roomTablayout = Utils.findRequiredViewAsType(source, R.id.room_tablayout, "field 'roomTablayout'", MagicIndicator.class);
    target.roomViewpager = Utils.findRequiredViewAsType(source, R.id.room_viewpager, "field 'roomViewpager'", ViewPager.class);
    target.buyToolbar = Utils.findRequiredViewAsType(source, R.id.buy_toolbar, "field 'buyToolbar'", Toolbar.class);
    target.roomToolbarLine = Utils.findRequiredView(source, R.id.room_toolbar_line, "field 'roomToolbarLine'");
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    View view = Utils.findRequiredView(source, R.id.room_invite_code, "field 'roomInviteCode' and method 'onViewClicked'");
    target.roomInviteCode = Utils.castView(view, R.id.room_invite_code, "field 'roomInviteCode'", ImageView.class);
    // Kept so unbind can detach the listener after target is cleared.
    viewInviteCode = view;
    // Debouncing ignores a click that arrives while an earlier one is still pending, so a fast
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomListActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTablayout = null;
    target.roomViewpager = null;
    target.buyToolbar = null;
    target.roomToolbarLine = null;
    target.roomInviteCode = null;

    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
  }
}
