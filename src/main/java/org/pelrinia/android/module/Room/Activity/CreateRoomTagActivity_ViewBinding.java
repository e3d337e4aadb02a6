/*
 * Connects the views of CreateRoomTagActivity to its fields using Butter Knife's helper calls,
 * starting from one root view. The submit view and the identity layout also get click listeners
 * that pass the clicked view to the activity's onViewClicked. The binding must be built while
 * those views exist and unbound exactly once. Unbinding nulls every field and removes both
 * listeners.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class CreateRoomTagActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private CreateRoomTagActivity target;

  /**
   * Holds the submit view so that unbind can detach its click listener.
   */
  private View view7f090cd3;

  /**
   * Holds the identity layout for the same reason: unbind needs it to remove the listener.
   */
  private View view7f0903be;

  public CreateRoomTagActivity_ViewBinding(CreateRoomTagActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRoomTagActivity_ViewBinding(final CreateRoomTagActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the root view, and the message names
    // the field that failed.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Looked up as a plain View first because it serves both a field and a click method: it is
    // cast for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.room_tag_submit, "field 'roomTagSubmit' and method 'onViewClicked'");
    target.roomTagSubmit = Utils.castView(view, R.id.room_tag_submit, "field 'roomTagSubmit'", ImageView.class);
    view7f090cd3 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap triggers one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, and the activity tells them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.roomTagSubmitLay = Utils.findRequiredViewAsType(source, R.id.room_tag_submit_lay, "field 'roomTagSubmitLay'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.createRoomTagEdit = Utils.findRequiredViewAsType(source, R.id.create_room_tag_edit, "field 'createRoomTagEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_room_tag_identity, "field 'createRoomTagIdentity' and method 'onViewClicked'");
    target.createRoomTagIdentity = Utils.castView(view, R.id.create_room_tag_identity, "field 'createRoomTagIdentity'", LinearLayout.class);
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createRoomTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.create_room_tag_recyclerview, "field 'createRoomTagRecyclerview'", RecyclerView.class);
    target.roomSearchTagContent = Utils.findRequiredViewAsType(source, R.id.room_search_tag_content, "field 'roomSearchTagContent'", LinearLayout.class);
    target.roomSearchTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.room_search_tag_recyclerview, "field 'roomSearchTagRecyclerview'", RecyclerView.class);
    target.createRoomTagSelectLay = Utils.findRequiredViewAsType(source, R.id.create_room_tag_select_lay, "field 'createRoomTagSelectLay'", LinearLayout.class);
    target.createRoomTagHistoryLay = Utils.findRequiredViewAsType(source, R.id.create_room_tag_history_lay, "field 'createRoomTagHistoryLay'", LinearLayout.class);
    target.createRoomTagSelect = Utils.findRequiredViewAsType(source, R.id.create_room_tag_select, "field 'createRoomTagSelect'", FlowLayout.class);
    target.createRoomTagHistory = Utils.findRequiredViewAsType(source, R.id.create_room_tag_history, "field 'createRoomTagHistory'", FlowLayout.class);
    target.createRoomTagIdentityTv = Utils.findRequiredViewAsType(source, R.id.create_room_tag_identity_tv, "field 'createRoomTagIdentityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateRoomTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind fails at the check above instead of
    // running twice.
    this.target = null;

    target.toolbarTitle = null;
    target.roomTagSubmit = null;
    target.roomTagSubmitLay = null;
    target.mToolbar = null;
    target.createRoomTagEdit = null;
    target.createRoomTagIdentity = null;
    target.createRoomTagRecyclerview = null;
    target.roomSearchTagContent = null;
    target.roomSearchTagRecyclerview = null;
    target.createRoomTagSelectLay = null;
    target.createRoomTagHistoryLay = null;
    target.createRoomTagSelect = null;
    target.createRoomTagHistory = null;
    target.createRoomTagIdentityTv = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f090cd3.setOnClickListener(null);
    view7f090cd3 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
  }
}
