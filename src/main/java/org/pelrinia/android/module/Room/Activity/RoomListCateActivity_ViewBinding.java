/*
 * Connects RoomListCateActivity's annotated fields to views found by id and wires the fast-join
 * view's click to onClick; unbind reverses both. The views must already be in the layout when a
 * constructor runs, and unbind may be called only once.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RoomListCateActivity_ViewBinding implements Unbinder {
  private RoomListCateActivity target;

  private View viewFastJoin;

  public RoomListCateActivity_ViewBinding(RoomListCateActivity target) {
    // The decor view is the search root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RoomListCateActivity_ViewBinding(final RoomListCateActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.listCateRlv = Utils.findRequiredViewAsType(source, R.id.list_cate_rlv, "field 'listCateRlv'", RecyclerView.class);
    target.listCateSf = Utils.findRequiredViewAsType(source, R.id.list_cate_sf, "field 'listCateSf'", SwipeRefreshLayout.class);
    target.mRoomListImage = Utils.findRequiredViewAsType(source, R.id.room_list_image, "field 'mRoomListImage'", ImageView.class);
    target.mRoomListName = Utils.findRequiredViewAsType(source, R.id.room_list_name, "field 'mRoomListName'", TextView.class);
    target.mRoomListTime = Utils.findRequiredViewAsType(source, R.id.room_list_time, "field 'mRoomListTime'", TextView.class);
    target.mRoomListPosition = Utils.findRequiredViewAsType(source, R.id.room_list_position, "field 'mRoomListPosition'", TextView.class);
    target.mRoomListVacancy = Utils.findRequiredViewAsType(source, R.id.room_list_vacancy, "field 'mRoomListVacancy'", TextView.class);
    target.roomListCateLable = Utils.findRequiredViewAsType(source, R.id.room_list_cate_lable, "field 'roomListCateLable'", TextView.class);
    // One view serves both the roomFastJoin field and the click handler.
    View view = Utils.findRequiredView(source, R.id.room_fast_join, "field 'roomFastJoin' and method 'onClick'");
    target.roomFastJoin = Utils.castView(view, R.id.room_fast_join, "field 'roomFastJoin'", ImageView.class);
    // Stored because unbind needs this view to remove the listener after the fields on target are
    // cleared.
    viewFastJoin = view;
    // Debouncing ignores a click that arrives while an earlier one is still pending, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoomListCateActivity target = this.target;
    // Guards against a second unbind: target is nulled before the fields are cleared, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view.
    target.mTitle = null;
    target.mToolbar = null;
    target.listCateRlv = null;
    target.listCateSf = null;
    target.mRoomListImage = null;
    target.mRoomListName = null;
    target.mRoomListTime = null;
    target.mRoomListPosition = null;
    target.mRoomListVacancy = null;
    target.roomListCateLable = null;
    target.roomFastJoin = null;

    // Removing the listener drops the anonymous listener's hold on target.
    viewFastJoin.setOnClickListener(null);
    viewFastJoin = null;
  }
}
