/*
 * Binds the views of OtherRoomInfoActivity's layout to the activity's fields and routes four of
 * those views' clicks to its onViewClicked method. Construction does all lookups at once and fails
 * fast if any id is missing or has the wrong type. unbind reverses everything: it nulls each bound
 * field, detaches the four click listeners and marks the binding as cleared. It must be called at
 * most once per instance.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

public class OtherRoomInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private OtherRoomInfoActivity target;

  /**
   * This and the three fields below keep the clickable views so unbind can remove their listeners;
   * the activity fields alone may already be nulled by then.
   */
  private View avaterLayClickView;

  private View toolbarBackBtClickView;

  private View inviteClickView;

  private View attentionClickView;

  public OtherRoomInfoActivity_ViewBinding(OtherRoomInfoActivity target) {
    // Searches the whole window's decor view, so setContentView must have run before this
    // constructor, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OtherRoomInfoActivity_ViewBinding(final OtherRoomInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or the
    // view is not the given class; the quoted field name only feeds that error message.
    target.otherRoomAvater = Utils.findRequiredViewAsType(source, R.id.other_room_avater, "field 'otherRoomAvater'", CircleImageView.class);
    View view;
    // Clickable views take two steps, lookup then castView, because the untyped View is also
    // needed to attach the listener and to store for unbind.
    view = Utils.findRequiredView(source, R.id.other_room_avater_lay, "field 'otherRoomAvaterLay' and method 'onViewClicked'");
    target.otherRoomAvaterLay = Utils.castView(view, R.id.other_room_avater_lay, "field 'otherRoomAvaterLay'", RelativeLayout.class);
    avaterLayClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one has finished being dispatched, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views call the same target method with the clicked view, so the
        // activity must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.otherRoomUsername = Utils.findRequiredViewAsType(source, R.id.other_room_username, "field 'otherRoomUsername'", TextView.class);
    target.otherRoomId = Utils.findRequiredViewAsType(source, R.id.other_room_id, "field 'otherRoomId'", TextView.class);
    target.myCenterRenzheng = Utils.findRequiredViewAsType(source, R.id.my_center_renzheng, "field 'myCenterRenzheng'", ImageView.class);
    target.otherRoomTagLay = Utils.findRequiredViewAsType(source, R.id.other_room_tag_lay, "field 'otherRoomTagLay'", LinearLayout.class);
    target.otherRoomVip = Utils.findRequiredViewAsType(source, R.id.other_room_vip, "field 'otherRoomVip'", ImageView.class);
    target.otherRoomScanQr = Utils.findRequiredViewAsType(source, R.id.other_room_scan_qr, "field 'otherRoomScanQr'", ImageView.class);
    target.otherRoomSign = Utils.findRequiredViewAsType(source, R.id.other_room_sign, "field 'otherRoomSign'", TextView.class);
    target.otherRoomAttentionNum = Utils.findRequiredViewAsType(source, R.id.other_room_attention_num, "field 'otherRoomAttentionNum'", TextView.class);
    target.otherRoomAttentionLay = Utils.findRequiredViewAsType(source, R.id.other_room_attention_lay, "field 'otherRoomAttentionLay'", LinearLayout.class);
    target.otherRoomFanNum = Utils.findRequiredViewAsType(source, R.id.other_room_fan_num, "field 'otherRoomFanNum'", TextView.class);
    target.otherRoomFanLay = Utils.findRequiredViewAsType(source, R.id.other_room_fan_lay, "field 'otherRoomFanLay'", LinearLayout.class);
    target.otherRoomLikenum = Utils.findRequiredViewAsType(source, R.id.other_room_likenum, "field 'otherRoomLikenum'", TextView.class);
    target.otherRoomLikeLay = Utils.findRequiredViewAsType(source, R.id.other_room_like_lay, "field 'otherRoomLikeLay'", LinearLayout.class);
    target.otherRoomNumLay = Utils.findRequiredViewAsType(source, R.id.other_room_num_lay, "field 'otherRoomNumLay'", LinearLayout.class);
    target.otherRoomTopLay = Utils.findRequiredViewAsType(source, R.id.other_room_top_lay, "field 'otherRoomTopLay'", RelativeLayout.class);
    target.otherRoomToolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.other_room_toolbar_back_btn, "field 'otherRoomToolbarBackBtn'", ImageView.class);
    // This back-button id ends in "_bt", unlike the "_btn" ImageView bound just above; only this
    // RelativeLayout receives clicks.
    view = Utils.findRequiredView(source, R.id.other_room_toolbar_back_bt, "field 'otherRoomToolbarBackBt' and method 'onViewClicked'");
    target.otherRoomToolbarBackBt = Utils.castView(view, R.id.other_room_toolbar_back_bt, "field 'otherRoomToolbarBackBt'", RelativeLayout.class);
    toolbarBackBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.peopleCenterClear = Utils.findRequiredViewAsType(source, R.id.people_center_clear, "field 'peopleCenterClear'", RelativeLayout.class);
    target.otherRoomToolbar = Utils.findRequiredViewAsType(source, R.id.other_room_toolbar, "field 'otherRoomToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.otherRoomInfoAppbarlayout = Utils.findRequiredViewAsType(source, R.id.other_room_info_appbarlayout, "field 'otherRoomInfoAppbarlayout'", AppBarLayout.class);
    // This RecyclerView field is bound to id other_room_info, not to an id matching the field
    // name; keep that in mind when renaming layout ids.
    target.otherRoomInfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.other_room_info, "field 'otherRoomInfoRecyclerview'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    // Third clickable view; it follows the same lookup, cast, store and listener pattern as the
    // avatar layout and back button.
    view = Utils.findRequiredView(source, R.id.other_room_invite, "field 'otherRoomInvite' and method 'onViewClicked'");
    target.otherRoomInvite = Utils.castView(view, R.id.other_room_invite, "field 'otherRoomInvite'", ImageView.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.otherRoomInfoBg = Utils.findRequiredViewAsType(source, R.id.other_room_info_bg, "field 'otherRoomInfoBg'", ImageView.class);
    target.myCenterRenzhengInfo = Utils.findRequiredViewAsType(source, R.id.my_center_renzheng_info, "field 'myCenterRenzhengInfo'", TextView.class);
    // Fourth and last clickable view; its stored reference is released in unbind together with the
    // other three.
    view = Utils.findRequiredView(source, R.id.other_room_attention, "field 'otherRoomAttention' and method 'onViewClicked'");
    target.otherRoomAttention = Utils.castView(view, R.id.other_room_attention, "field 'otherRoomAttention'", TextView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the field can be cleared before the views are released.
    OtherRoomInfoActivity target = this.target;
    // A second unbind on the same instance fails here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so code that runs
    // after unbind and touches them gets a NullPointerException.
    target.otherRoomAvater = null;
    target.otherRoomAvaterLay = null;
    target.otherRoomUsername = null;
    target.otherRoomId = null;
    target.myCenterRenzheng = null;
    target.otherRoomTagLay = null;
    target.otherRoomVip = null;
    target.otherRoomScanQr = null;
    target.otherRoomSign = null;
    target.otherRoomAttentionNum = null;
    target.otherRoomAttentionLay = null;
    target.otherRoomFanNum = null;
    target.otherRoomFanLay = null;
    target.otherRoomLikenum = null;
    target.otherRoomLikeLay = null;
    target.otherRoomNumLay = null;
    target.otherRoomTopLay = null;
    target.otherRoomToolbarBackBtn = null;
    target.otherRoomToolbarBackBt = null;
    target.peopleCenterClear = null;
    target.otherRoomToolbar = null;
    target.collapsingToolbarLayout = null;
    target.otherRoomInfoAppbarlayout = null;
    target.otherRoomInfoRecyclerview = null;
    target.container = null;
    target.otherRoomInvite = null;
    target.otherRoomInfoBg = null;
    target.myCenterRenzhengInfo = null;
    target.otherRoomAttention = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity and a late click cannot reach onViewClicked.
    avaterLayClickView.setOnClickListener(null);
    avaterLayClickView = null;
    toolbarBackBtClickView.setOnClickListener(null);
    toolbarBackBtClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
  }
}
