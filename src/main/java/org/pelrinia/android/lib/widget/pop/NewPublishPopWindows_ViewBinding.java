/*
 * Connects NewPublishPopWindows' annotated fields and its onClick method to views under the
 * inflated layout; ButterKnife.bind(this, mMenuView) constructs it. For each id it looks up the
 * view, checks its type and stores it on the target. The six option layouts and the close button
 * also get a debouncing click listener that forwards to target.onClick. Those seven views are kept
 * so that unbind can detach their listeners after clearing every bound field; the cleared target
 * marks the binding as used, so a second unbind throws.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class NewPublishPopWindows_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private NewPublishPopWindows target;

  /**
   * Held only so that unbind can remove the listener installed on each clickable view.
   */
  private View publishRoomClickView;
  private View publishTimeClickView;
  private View publishFocusPlanClickView;
  private View publishNoteClickView;
  private View publishSleepClickView;
  private View publishCreateGroupChatClickView;
  private View popPublishCloseClickView;

  public NewPublishPopWindows_ViewBinding(final NewPublishPopWindows target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.publish_room_lay, "field 'publishRoomLay' and method 'onClick'");
    // castView fails with the same description when the view is not a LinearLayout, instead of
    // causing a later ClassCastException.
    target.publishRoomLay = Utils.castView(view, R.id.publish_room_lay, "field 'publishRoomLay'", LinearLayout.class);
    publishRoomClickView = view;
    // A debouncing listener ignores a further click until the main thread re-enables clicks, so
    // two very quick taps on bound views run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image and text views are only looked up and assigned; they get no listener and so need no
    // clean-up beyond nulling the field.
    target.publishRoomIv = Utils.findRequiredViewAsType(source, R.id.publish_room_iv, "field 'publishRoomIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_time_lay, "field 'publishTimeLay' and method 'onClick'");
    target.publishTimeLay = Utils.castView(view, R.id.publish_time_lay, "field 'publishTimeLay'", LinearLayout.class);
    publishTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishTimeIv = Utils.findRequiredViewAsType(source, R.id.publish_time_iv, "field 'publishTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_focus_plan_lay, "field 'publishFocusPlanLay' and method 'onClick'");
    target.publishFocusPlanLay = Utils.castView(view, R.id.publish_focus_plan_lay, "field 'publishFocusPlanLay'", LinearLayout.class);
    publishFocusPlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishFocusPlanIv = Utils.findRequiredViewAsType(source, R.id.publish_focus_plan_iv, "field 'publishFocusPlanIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_note_lay, "field 'publishNoteLay' and method 'onClick'");
    target.publishNoteLay = Utils.castView(view, R.id.publish_note_lay, "field 'publishNoteLay'", LinearLayout.class);
    publishNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishNoteIv = Utils.findRequiredViewAsType(source, R.id.publish_note_iv, "field 'publishNoteIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_sleep_lay, "field 'publishSleepLay' and method 'onClick'");
    target.publishSleepLay = Utils.castView(view, R.id.publish_sleep_lay, "field 'publishSleepLay'", LinearLayout.class);
    publishSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishSleepIv = Utils.findRequiredViewAsType(source, R.id.publish_sleep_iv, "field 'publishSleepIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_create_group_chat_lay, "field 'publishCreateGroupChatLay' and method 'onClick'");
    target.publishCreateGroupChatLay = Utils.castView(view, R.id.publish_create_group_chat_lay, "field 'publishCreateGroupChatLay'", LinearLayout.class);
    publishCreateGroupChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishCreateGroupChatIv = Utils.findRequiredViewAsType(source, R.id.publish_create_group_chat_iv, "field 'publishCreateGroupChatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_publish_close, "field 'mPopPublishClose' and method 'onClick'");
    target.mPopPublishClose = Utils.castView(view, R.id.pop_publish_close, "field 'mPopPublishClose'", ImageView.class);
    popPublishCloseClickView = view;
    // NewPublishPopWindows.initDialog later replaces this listener on the close button with its
    // own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishRoomTv = Utils.findRequiredViewAsType(source, R.id.publish_room_tv, "field 'publishRoomTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    target.publishFocusPlanTv = Utils.findRequiredViewAsType(source, R.id.publish_focus_plan_tv, "field 'publishFocusPlanTv'", TextView.class);
    target.publishNoteTv = Utils.findRequiredViewAsType(source, R.id.publish_note_tv, "field 'publishNoteTv'", TextView.class);
    target.publishSleepTv = Utils.findRequiredViewAsType(source, R.id.publish_sleep_tv, "field 'publishSleepTv'", TextView.class);
    target.publishCreateGroupChatTv = Utils.findRequiredViewAsType(source, R.id.publish_create_group_chat_tv, "field 'publishCreateGroupChatTv'", TextView.class);
    target.tvPlayStudy = Utils.findRequiredViewAsType(source, R.id.tv_play_study, "field 'tvPlayStudy'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    // The topic list is bound as a plain RecyclerView; the popup attaches its adapter and flexbox
    // layout manager after binding.
    target.popPublishTopic = Utils.findRequiredViewAsType(source, R.id.pop_publish_topic, "field 'popPublishTopic'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPublishPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails on the check above rather than nulling
    // anything twice.
    this.target = null;

    // After this the popup's view fields are null, so any later use of them, such as a queued
    // animation runnable, would fail.
    target.publishRoomLay = null;
    target.publishRoomIv = null;
    target.publishTimeLay = null;
    target.publishTimeIv = null;
    target.publishFocusPlanLay = null;
    target.publishFocusPlanIv = null;
    target.publishNoteLay = null;
    target.publishNoteIv = null;
    target.publishSleepLay = null;
    target.publishSleepIv = null;
    target.publishCreateGroupChatLay = null;
    target.publishCreateGroupChatIv = null;
    target.mPopPublishClose = null;
    target.publishRoomTv = null;
    target.publishTimeTv = null;
    target.publishFocusPlanTv = null;
    target.publishNoteTv = null;
    target.publishSleepTv = null;
    target.publishCreateGroupChatTv = null;
    target.tvPlayStudy = null;
    target.describe = null;
    target.popPublishTopic = null;
    target.lay = null;

    // Removing each listener stops the views from keeping the popup reachable through
    // target.onClick; the stored references are dropped right after.
    publishRoomClickView.setOnClickListener(null);
    publishRoomClickView = null;
    publishTimeClickView.setOnClickListener(null);
    publishTimeClickView = null;
    publishFocusPlanClickView.setOnClickListener(null);
    publishFocusPlanClickView = null;
    publishNoteClickView.setOnClickListener(null);
    publishNoteClickView = null;
    publishSleepClickView.setOnClickListener(null);
    publishSleepClickView = null;
    publishCreateGroupChatClickView.setOnClickListener(null);
    publishCreateGroupChatClickView = null;
    popPublishCloseClickView.setOnClickListener(null);
    popPublishCloseClickView = null;
  }
}
