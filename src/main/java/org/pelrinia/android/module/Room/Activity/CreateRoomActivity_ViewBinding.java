/*
 * Connects CreateRoomActivity's fields to views in its layout and routes the clicks of eight of
 * them to onViewClicked. The constructor looks up each view by id and assigns it to the target's
 * field. For the eight clickable views it also keeps a reference and attaches a click listener.
 * unbind undoes all of this in reverse: it drops the target, nulls every field and detaches each
 * listener, and a second call throws.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;

/**
 * The target and the eight clickable views are kept only so that unbind can clear the fields and
 * detach the listeners later.
 */
public class CreateRoomActivity_ViewBinding implements Unbinder {
  private CreateRoomActivity target;

  private View createRommBuyView;
  private View craeteRoomOpenView;
  private View craeteRoomSelfView;
  private View createRoomSubView;
  private View createRoomAddView;
  private View createRoomSubmitView;
  private View crteateRoomTagLayView;
  private View createRoomRuleView;

  public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
    // Uses the window's decor view as the root for view lookups, so the activity's layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.createRommTitle = Utils.findRequiredViewAsType(source, R.id.create_romm_title, "field 'createRommTitle'", TextView.class);
    // findRequiredView and castView run as two steps here because the same view is used for the
    // field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.create_romm_buy, "field 'createRommBuy' and method 'onViewClicked'");
    target.createRommBuy = Utils.castView(view, R.id.create_romm_buy, "field 'createRommBuy'", TextView.class);
    createRommBuyView = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // double tap does not run onViewClicked twice. This matters most for the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.create_romm_title_toolbar, "field 'mToolbar'", Toolbar.class);
    target.createRoomEditNum = Utils.findRequiredViewAsType(source, R.id.create_room_edit_num, "field 'createRoomEditNum'", TextView.class);
    target.createRoomEdit = Utils.findRequiredViewAsType(source, R.id.create_room_edit, "field 'createRoomEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.craete_room_open, "field 'craeteRoomOpen' and method 'onViewClicked'");
    target.craeteRoomOpen = Utils.castView(view, R.id.craete_room_open, "field 'craeteRoomOpen'", TextView.class);
    craeteRoomOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.craete_room_self, "field 'craeteRoomSelf' and method 'onViewClicked'");
    target.craeteRoomSelf = Utils.castView(view, R.id.craete_room_self, "field 'craeteRoomSelf'", TextView.class);
    craeteRoomSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are only assigned to fields. No reference is kept here because
    // unbind has no listener to detach from them.
    target.createRoomHour = Utils.findRequiredViewAsType(source, R.id.create_room_hour, "field 'createRoomHour'", TextView.class);
    target.createRoomIcon = Utils.findRequiredViewAsType(source, R.id.create_room_icon, "field 'createRoomIcon'", ImageView.class);
    target.createRoomCardNum = Utils.findRequiredViewAsType(source, R.id.create_room_card_num, "field 'createRoomCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_room_sub, "field 'createRoomSub' and method 'onViewClicked'");
    target.createRoomSub = Utils.castView(view, R.id.create_room_sub, "field 'createRoomSub'", ImageView.class);
    createRoomSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_room_add, "field 'createRoomAdd' and method 'onViewClicked'");
    target.createRoomAdd = Utils.castView(view, R.id.create_room_add, "field 'createRoomAdd'", ImageView.class);
    createRoomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.createRoomAvater = Utils.findRequiredViewAsType(source, R.id.create_room_avater, "field 'createRoomAvater'", ImageView.class);
    target.createRoomAvaterLay = Utils.findRequiredViewAsType(source, R.id.create_room_avater_lay, "field 'createRoomAvaterLay'", RelativeLayout.class);
    target.createRoomAvaterTv1 = Utils.findRequiredViewAsType(source, R.id.create_room_avater_tv1, "field 'createRoomAvaterTv1'", TextView.class);
    target.createRoomAvaterTv2 = Utils.findRequiredViewAsType(source, R.id.create_room_avater_tv2, "field 'createRoomAvaterTv2'", TextView.class);
    target.createRoomCardUserNum = Utils.findRequiredViewAsType(source, R.id.create_room_card_user_num, "field 'createRoomCardUserNum'", TextView.class);
    target.craeteRoomAttentionSwitch = Utils.findRequiredViewAsType(source, R.id.craete_room_attention_switch, "field 'craeteRoomAttentionSwitch'", SwitchButton.class);
    // The submit view gets the same handler as the other buttons. onViewClicked tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.create_room_submit, "field 'createRoomSubmit' and method 'onViewClicked'");
    target.createRoomSubmit = Utils.castView(view, R.id.create_room_submit, "field 'createRoomSubmit'", TextView.class);
    createRoomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crteate_room_tag_lay, "field 'crteateRoomTagLay' and method 'onViewClicked'");
    target.crteateRoomTagLay = Utils.castView(view, R.id.crteate_room_tag_lay, "field 'crteateRoomTagLay'", RelativeLayout.class);
    crteateRoomTagLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The FlowLayout of tag chips and its parent LinearLayout are bound separately.
    // onActivityResult edits the child views of both.
    target.createRoomTagSelected = Utils.findRequiredViewAsType(source, R.id.create_room_tag_selected, "field 'createRoomTagSelected'", FlowLayout.class);
    target.createRoomTagSelectedLay = Utils.findRequiredViewAsType(source, R.id.create_room_tag_selected_lay, "field 'createRoomTagSelectedLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_room_rule, "field 'createRoomRule' and method 'onViewClicked'");
    target.createRoomRule = Utils.castView(view, R.id.create_room_rule, "field 'createRoomRule'", TextView.class);
    createRoomRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRoomActivity target = this.target;
    // The target is cleared first, so a second call to unbind fails at this check before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Any later use of
    // these fields in the activity would hit null.
    target.createRommTitle = null;
    target.createRommBuy = null;
    target.mToolbar = null;
    target.createRoomEditNum = null;
    target.createRoomEdit = null;
    target.craeteRoomOpen = null;
    target.craeteRoomSelf = null;
    target.createRoomHour = null;
    target.createRoomIcon = null;
    target.createRoomCardNum = null;
    target.createRoomSub = null;
    target.createRoomAdd = null;
    target.createRoomAvater = null;
    target.createRoomAvaterLay = null;
    target.createRoomAvaterTv1 = null;
    target.createRoomAvaterTv2 = null;
    target.createRoomCardUserNum = null;
    target.craeteRoomAttentionSwitch = null;
    target.createRoomSubmit = null;
    target.crteateRoomTagLay = null;
    target.createRoomTagSelected = null;
    target.createRoomTagSelectedLay = null;
    target.createRoomRule = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the final target from the constructor.
    createRommBuyView.setOnClickListener(null);
    createRommBuyView = null;
    craeteRoomOpenView.setOnClickListener(null);
    craeteRoomOpenView = null;
    craeteRoomSelfView.setOnClickListener(null);
    craeteRoomSelfView = null;
    createRoomSubView.setOnClickListener(null);
    createRoomSubView = null;
    createRoomAddView.setOnClickListener(null);
    createRoomAddView = null;
    createRoomSubmitView.setOnClickListener(null);
    createRoomSubmitView = null;
    crteateRoomTagLayView.setOnClickListener(null);
    crteateRoomTagLayView = null;
    createRoomRuleView.setOnClickListener(null);
    createRoomRuleView = null;
  }
}
