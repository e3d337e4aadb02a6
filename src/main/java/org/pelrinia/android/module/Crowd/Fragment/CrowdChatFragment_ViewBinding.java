/*
 * Wires the chat fragment's layout to its fields and its click handling. The constructor looks up
 * each required view in the given root, casts it to the field's type and stores it on the target
 * fragment. Ten of those views also get a debounced click listener that forwards to the fragment's
 * single onViewClicked method. Each clickable view is also kept in a field of this binder so that
 * unbind can detach its listener later. unbind may be called only once, and afterwards every bound
 * field on the fragment is null.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

/**
 * Holds the fragment and the clickable views from construction until unbind, so one instance
 * serves one inflated layout.
 */
public class CrowdChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CrowdChatFragment target;

  /**
   * Kept only so unbind can clear this view's listener; the other nine ...ClickView fields below
   * do the same for their views.
   */
  private View inputVoiceClickView;
  private View inputTvClickView;
  private View inputEmojiconClickView;
  private View inputMoreClickView;
  private View inputEmClickView;
  private View inputSendClickView;
  private View homeworkLayClickView;
  private View taskLayClickView;
  private View timeLayClickView;
  private View todoLayClickView;

  /**
   * Every lookup uses a required-view helper, so a missing id or a view of the wrong class in
   * source throws IllegalStateException naming the field. Fields assigned before the failure stay
   * set.
   */
  public CrowdChatFragment_ViewBinding(final CrowdChatFragment target, View source) {
    this.target = target;

    View view;
    // Bound without a listener; only the views whose description mentions onViewClicked get one.
    target.crowdChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_chat_recyclerView, "field 'crowdChatRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View and then cast, so the same instance can be stored on the
    // target, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_voice, "field 'crowdChatInputVoice' and method 'onViewClicked'");
    target.crowdChatInputVoice = Utils.castView(view, R.id.crowd_chat_input_voice, "field 'crowdChatInputVoice'", ImageView.class);
    inputVoiceClickView = view;
    // The debouncing listener drops clicks that arrive too soon after an earlier one, so a quick
    // double tap reaches onViewClicked once. All ten listeners call the same method, which must
    // tell the views apart by the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_tv, "field 'crowdChatInputTv' and method 'onViewClicked'");
    target.crowdChatInputTv = Utils.castView(view, R.id.crowd_chat_input_tv, "field 'crowdChatInputTv'", TextView.class);
    inputTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_emojicon, "field 'crowdChatInputEmojicon' and method 'onViewClicked'");
    target.crowdChatInputEmojicon = Utils.castView(view, R.id.crowd_chat_input_emojicon, "field 'crowdChatInputEmojicon'", ImageView.class);
    inputEmojiconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_more, "field 'crowdChatInputMore' and method 'onViewClicked'");
    target.crowdChatInputMore = Utils.castView(view, R.id.crowd_chat_input_more, "field 'crowdChatInputMore'", ImageView.class);
    inputMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text input gets no listener here; only its field is set, and unbind only clears that
    // field.
    target.crowdChatInputEdit = Utils.findRequiredViewAsType(source, R.id.crowd_chat_input_edit, "field 'crowdChatInputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_em, "field 'crowdChatInputEm' and method 'onViewClicked'");
    target.crowdChatInputEm = Utils.castView(view, R.id.crowd_chat_input_em, "field 'crowdChatInputEm'", ImageView.class);
    inputEmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_input_send, "field 'crowdChatInputSend' and method 'onViewClicked'");
    target.crowdChatInputSend = Utils.castView(view, R.id.crowd_chat_input_send, "field 'crowdChatInputSend'", ImageView.class);
    inputSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.crowdChatInputLay = Utils.findRequiredViewAsType(source, R.id.crowd_chat_input_lay, "field 'crowdChatInputLay'", LinearLayout.class);
    // These containers and layouts are bound as plain fields, with no listener attached.
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    target.picVideoMenuContainer = Utils.findRequiredViewAsType(source, R.id.pic_video_menu_container, "field 'picVideoMenuContainer'", FrameLayout.class);
    target.crowdInputChatLay = Utils.findRequiredViewAsType(source, R.id.crowd_input_chat_lay, "field 'crowdInputChatLay'", LinearLayout.class);
    // The field name in the description string, the assignment and the reset in unbind must all
    // match the fragment's field, so a rename has to touch all of them together.
    view = Utils.findRequiredView(source, R.id.crowd_chat_homework_lay, "field 'crowdChatHomewordLay' and method 'onViewClicked'");
    target.crowdChatHomewordLay = Utils.castView(view, R.id.crowd_chat_homework_lay, "field 'crowdChatHomewordLay'", LinearLayout.class);
    homeworkLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_task_lay, "field 'crowdChatTaskLay' and method 'onViewClicked'");
    target.crowdChatTaskLay = Utils.castView(view, R.id.crowd_chat_task_lay, "field 'crowdChatTaskLay'", LinearLayout.class);
    taskLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_time_lay, "field 'crowdChatTimeLay' and method 'onViewClicked'");
    target.crowdChatTimeLay = Utils.castView(view, R.id.crowd_chat_time_lay, "field 'crowdChatTimeLay'", LinearLayout.class);
    timeLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_chat_todo_lay, "field 'crowdChatTodoLay' and method 'onViewClicked'");
    target.crowdChatTodoLay = Utils.castView(view, R.id.crowd_chat_todo_lay, "field 'crowdChatTodoLay'", LinearLayout.class);
    todoLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The voice recording widgets are bound only as fields, with no listener attached here.
    target.chatVoiceInput = Utils.findRequiredViewAsType(source, R.id.chat_voice_input, "field 'chatVoiceInput'", Button.class);
    target.voiceRecordingView = Utils.findRequiredViewAsType(source, R.id.voice_recording_view, "field 'voiceRecordingView'", RelativeLayout.class);
    target.recordingIcon = Utils.findRequiredViewAsType(source, R.id.recording_icon, "field 'recordingIcon'", ImageView.class);
    target.recordingTips = Utils.findRequiredViewAsType(source, R.id.recording_tips, "field 'recordingTips'", TextView.class);
  }

  /**
   * Clears the fragment's view fields and detaches every listener this binder attached, so neither
   * the fragment nor the views keep references to each other.
   */
  @Override
  public void unbind() {
    CrowdChatFragment target = this.target;
    // A second call fails fast here instead of reaching the already-nulled click view fields
    // below, where it would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binder itself stops holding the fragment.
    this.target = null;

    target.crowdChatRecyclerView = null;
    target.crowdChatInputVoice = null;
    target.crowdChatInputTv = null;
    target.crowdChatInputEmojicon = null;
    target.crowdChatInputMore = null;
    target.crowdChatInputEdit = null;
    target.crowdChatInputEm = null;
    target.crowdChatInputSend = null;
    target.crowdChatInputLay = null;
    target.mEmojiconMenuContainer = null;
    target.picVideoMenuContainer = null;
    target.crowdInputChatLay = null;
    target.crowdChatHomewordLay = null;
    target.crowdChatTaskLay = null;
    target.crowdChatTimeLay = null;
    target.crowdChatTodoLay = null;
    target.chatVoiceInput = null;
    target.voiceRecordingView = null;
    target.recordingIcon = null;
    target.recordingTips = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the view.
    inputVoiceClickView.setOnClickListener(null);
    inputVoiceClickView = null;
    inputTvClickView.setOnClickListener(null);
    inputTvClickView = null;
    inputEmojiconClickView.setOnClickListener(null);
    inputEmojiconClickView = null;
    inputMoreClickView.setOnClickListener(null);
    inputMoreClickView = null;
    inputEmClickView.setOnClickListener(null);
    inputEmClickView = null;
    inputSendClickView.setOnClickListener(null);
    inputSendClickView = null;
    homeworkLayClickView.setOnClickListener(null);
    homeworkLayClickView = null;
    taskLayClickView.setOnClickListener(null);
    taskLayClickView = null;
    timeLayClickView.setOnClickListener(null);
    timeLayClickView = null;
    todoLayClickView.setOnClickListener(null);
    todoLayClickView = null;
  }
}
