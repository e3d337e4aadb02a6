/*
 * Binds the view fields of AskStudentActivity to views under a root view and routes clicks on
 * eleven of those views to the activity's single onViewClicked(View) method. The constructor fills
 * every field and attaches the click listeners. unbind() later nulls those fields and detaches the
 * listeners. The target field and the eleven saved click views are the state shared between the
 * two, and unbind() is valid exactly once after construction.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.pelrinia.android.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release every binding
 * through a single unbind() call.
 */
public class AskStudentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. A null value marks the binding as already
   * released, and unbind() checks for that.
   */
  private AskStudentActivity target;

  /**
   * Each of these references keeps a clickable view so unbind() can remove its listener. The
   * matching fields on target are nulled before the listeners are cleared, so target cannot be
   * used to reach the views at that point.
   */
  private View userLineLookClickView;
  private View askLineUpLayClickView;
  private View askLookLiveLayClickView;
  private View askQuestionBoxLayClickView;
  private View livingChatSendMsgClickView;
  private View askChatEmoticonBtnClickView;
  private View askLiveGiftClickView;
  private View askChatPicBtnClickView;
  private View askUserAttentionClickView;
  private View livingChatInputEmClickView;
  private View livingChatInputSendClickView;

  public AskStudentActivity_ViewBinding(AskStudentActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. This must run after the content view is set; otherwise the required views are not
    // found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  public AskStudentActivity_ViewBinding(final AskStudentActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for each clickable view. The view is found once as a
    // plain View, cast for the field, saved, and then given its listener, so the field and the
    // saved reference are the same instance.
    View view;
    // findRequiredViewAsType throws IllegalStateException with this description in the message
    // when the id is absent or the view is not of the given class. A missing view therefore stops
    // binding partway, leaving later fields unset and no binder returned.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.askUserHeader = Utils.findRequiredViewAsType(source, R.id.ask_user_header, "field 'askUserHeader'", ImageView.class);
    target.askUserName = Utils.findRequiredViewAsType(source, R.id.ask_user_name, "field 'askUserName'", TextView.class);
    target.askUserStatus = Utils.findRequiredViewAsType(source, R.id.ask_user_status, "field 'askUserStatus'", LinearLayout.class);
    target.askVideoThumb = Utils.findRequiredViewAsType(source, R.id.ask_video_thumb, "field 'askVideoThumb'", TXCloudVideoView.class);
    target.userLinePeople = Utils.findRequiredViewAsType(source, R.id.user_line_people, "field 'userLinePeople'", TextView.class);
    target.userLineMinute = Utils.findRequiredViewAsType(source, R.id.user_line_minute, "field 'userLineMinute'", TextView.class);
    // The description names both the field and the handler method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.user_line_look, "field 'userLineLook' and method 'onViewClicked'");
    target.userLineLook = Utils.castView(view, R.id.user_line_look, "field 'userLineLook'", LinearLayout.class);
    userLineLookClickView = view;
    // The DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // being handled before it re-enables. The listener captures the final target parameter, which
    // ties the activity to this view until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, so that method must tell the views
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.askLineUpImg = Utils.findRequiredViewAsType(source, R.id.ask_line_up_img, "field 'askLineUpImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ask_line_up_lay, "field 'askLineUpLay' and method 'onViewClicked'");
    target.askLineUpLay = Utils.castView(view, R.id.ask_line_up_lay, "field 'askLineUpLay'", LinearLayout.class);
    askLineUpLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_look_live_lay, "field 'askLookLiveLay' and method 'onViewClicked'");
    target.askLookLiveLay = Utils.castView(view, R.id.ask_look_live_lay, "field 'askLookLiveLay'", LinearLayout.class);
    askLookLiveLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_question_box_lay, "field 'askQuestionBoxLay' and method 'onViewClicked'");
    target.askQuestionBoxLay = Utils.castView(view, R.id.ask_question_box_lay, "field 'askQuestionBoxLay'", LinearLayout.class);
    askQuestionBoxLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are only found and typed. They get no saved reference because
    // unbind() has no listener to remove from them.
    target.askStudentChat = Utils.findRequiredViewAsType(source, R.id.ask_student_chat, "field 'askStudentChat'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.living_chat_send_msg, "field 'livingChatSendMsg' and method 'onViewClicked'");
    target.livingChatSendMsg = Utils.castView(view, R.id.living_chat_send_msg, "field 'livingChatSendMsg'", TextView.class);
    livingChatSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    target.askStudentChatLay = Utils.findRequiredViewAsType(source, R.id.ask_student_chat_lay, "field 'askStudentChatLay'", LinearLayout.class);
    // This view is looked up without a type check, so any View subclass with this id is accepted.
    target.askUserStatusDot = Utils.findRequiredView(source, R.id.ask_user_status_dot, "field 'askUserStatusDot'");
    view = Utils.findRequiredView(source, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn' and method 'onViewClicked'");
    target.askChatEmoticonBtn = Utils.castView(view, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn'", ImageView.class);
    askChatEmoticonBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_live_gift, "field 'askLiveGift' and method 'onViewClicked'");
    target.askLiveGift = Utils.castView(view, R.id.ask_live_gift, "field 'askLiveGift'", ImageView.class);
    askLiveGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_chat_pic_btn, "field 'askChatPicBtn' and method 'onViewClicked'");
    target.askChatPicBtn = Utils.castView(view, R.id.ask_chat_pic_btn, "field 'askChatPicBtn'", ImageView.class);
    askChatPicBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_user_attention, "field 'askUserAttention' and method 'onViewClicked'");
    target.askUserAttention = Utils.castView(view, R.id.ask_user_attention, "field 'askUserAttention'", TextView.class);
    askUserAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userLinedNow = Utils.findRequiredViewAsType(source, R.id.user_lined_now, "field 'userLinedNow'", TextView.class);
    target.userLinedSum = Utils.findRequiredViewAsType(source, R.id.user_lined_sum, "field 'userLinedSum'", TextView.class);
    target.userLinedNowLay = Utils.findRequiredViewAsType(source, R.id.user_lined_now_lay, "field 'userLinedNowLay'", LinearLayout.class);
    target.userLinedMinute = Utils.findRequiredViewAsType(source, R.id.user_lined_minute, "field 'userLinedMinute'", TextView.class);
    target.userLinedMinuteLay = Utils.findRequiredViewAsType(source, R.id.user_lined_minute_lay, "field 'userLinedMinuteLay'", LinearLayout.class);
    target.askStudentLay = Utils.findRequiredViewAsType(source, R.id.ask_student_lay, "field 'askStudentLay'", LinearLayout.class);
    target.askLineUpTv = Utils.findRequiredViewAsType(source, R.id.ask_line_up_tv, "field 'askLineUpTv'", TextView.class);
    // The input field is bound without a click listener, so taps on it do not reach onViewClicked.
    // Only the emoji and send buttons bound after it do.
    target.livingChatInputEdit = Utils.findRequiredViewAsType(source, R.id.living_chat_input_edit, "field 'livingChatInputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.living_chat_input_em, "field 'livingChatInputEm' and method 'onViewClicked'");
    target.livingChatInputEm = Utils.castView(view, R.id.living_chat_input_em, "field 'livingChatInputEm'", ImageView.class);
    livingChatInputEmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_chat_input_send, "field 'livingChatInputSend' and method 'onViewClicked'");
    target.livingChatInputSend = Utils.castView(view, R.id.living_chat_input_send, "field 'livingChatInputSend'", ImageView.class);
    livingChatInputSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.livingChatInputLay = Utils.findRequiredViewAsType(source, R.id.living_chat_input_lay, "field 'livingChatInputLay'", LinearLayout.class);
    // This is the last lookup. The activity's fields are fully set only when the constructor
    // returns without an exception.
    target.askVideoThumbImg = Utils.findRequiredViewAsType(source, R.id.ask_video_thumb_img, "field 'askVideoThumbImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still reaches the
    // activity.
    AskStudentActivity target = this.target;
    // A second call to unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks this binder as spent before any clearing runs, so the guard above holds for every
    // later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Activity code that
    // reads these fields after unbind() sees null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.askUserHeader = null;
    target.askUserName = null;
    target.askUserStatus = null;
    target.askVideoThumb = null;
    target.userLinePeople = null;
    target.userLineMinute = null;
    target.userLineLook = null;
    target.askLineUpImg = null;
    target.askLineUpLay = null;
    target.askLookLiveLay = null;
    target.askQuestionBoxLay = null;
    target.askStudentChat = null;
    target.livingChatSendMsg = null;
    target.mEmojiconMenuContainer = null;
    target.askStudentChatLay = null;
    target.askUserStatusDot = null;
    target.askChatEmoticonBtn = null;
    target.askLiveGift = null;
    target.askChatPicBtn = null;
    target.askUserAttention = null;
    target.userLinedNow = null;
    target.userLinedSum = null;
    target.userLinedNowLay = null;
    target.userLinedMinute = null;
    target.userLinedMinuteLay = null;
    target.askStudentLay = null;
    target.askLineUpTv = null;
    target.livingChatInputEdit = null;
    target.livingChatInputEm = null;
    target.livingChatInputSend = null;
    target.livingChatInputLay = null;
    target.askVideoThumbImg = null;

    // Listeners are removed through the saved references because target's fields are already null.
    // Removing each listener also drops its captured reference to the activity.
    userLineLookClickView.setOnClickListener(null);
    userLineLookClickView = null;
    askLineUpLayClickView.setOnClickListener(null);
    askLineUpLayClickView = null;
    askLookLiveLayClickView.setOnClickListener(null);
    askLookLiveLayClickView = null;
    askQuestionBoxLayClickView.setOnClickListener(null);
    askQuestionBoxLayClickView = null;
    livingChatSendMsgClickView.setOnClickListener(null);
    livingChatSendMsgClickView = null;
    askChatEmoticonBtnClickView.setOnClickListener(null);
    askChatEmoticonBtnClickView = null;
    askLiveGiftClickView.setOnClickListener(null);
    askLiveGiftClickView = null;
    askChatPicBtnClickView.setOnClickListener(null);
    askChatPicBtnClickView = null;
    askUserAttentionClickView.setOnClickListener(null);
    askUserAttentionClickView = null;
    livingChatInputEmClickView.setOnClickListener(null);
    livingChatInputEmClickView = null;
    livingChatInputSendClickView.setOnClickListener(null);
    // After this step every reference held by the binder is null, and the object only serves to
    // reject further unbind() calls.
    livingChatInputSendClickView = null;
  }
}
