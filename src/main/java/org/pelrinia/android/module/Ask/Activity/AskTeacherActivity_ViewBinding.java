/*
 * Connects an AskTeacherActivity to the views in its layout and sends their clicks back to it. The
 * constructor looks up each view by resource id under a root view and stores it in a field of the
 * activity. For eleven of those views it also attaches a click listener that calls the activity's
 * single onViewClicked(View), and it keeps each such view in a private field here. unbind() must
 * run only once, after binding; it clears the activity's view fields and removes every listener
 * that was attached.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.pelrinia.android.R;

/**
 * One instance serves one activity; it holds that activity until unbind() is called.
 */
public class AskTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives views and clicks. unbind() sets this to null, and a second
   * unbind() call uses that null to detect that the bindings were already cleared.
   */
  private AskTeacherActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so that unbind() can remove that
   * listener even after the activity's own field for the view has been set to null.
   */
  private View livingChatSendMsgView;
  private View roomChatInputEditView;
  private View askChatEmoticonBtnView;
  private View asdStudentChatSendView;
  private View askTeacheerBackView;
  private View askLookOnlyLayView;
  private View askQuestionBoxLayView;
  private View askChatPicBtnView;
  private View askLineUpLayView;
  private View livingChatInputEmView;
  private View livingChatInputSendView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's content
   * can be found; the window must already have its content set.
   */
  public AskTeacherActivity_ViewBinding(AskTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, or the view cannot be cast to the
   * stated type, ButterKnife throws IllegalStateException. The quoted description string appears
   * in that message. Binding stops at the first failure, so later fields stay unset.
   */
  public AskTeacherActivity_ViewBinding(final AskTeacherActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up, cast into the
    // activity field, saved here, and then given its listener, always in that order.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that only need a field and no listener.
    target.askVideoTeacher = Utils.findRequiredViewAsType(source, R.id.ask_video_teacher, "field 'askVideoTeacher'", TXCloudVideoView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.askStudentChat = Utils.findRequiredViewAsType(source, R.id.ask_student_chat, "field 'askStudentChat'", FrameLayout.class);
    // Clickable views are first fetched as a plain View and only then cast. This keeps an uncast
    // reference that can be saved for unbind().
    view = Utils.findRequiredView(source, R.id.living_chat_send_msg, "field 'livingChatSendMsg' and method 'onViewClicked'");
    target.livingChatSendMsg = Utils.castView(view, R.id.living_chat_send_msg, "field 'livingChatSendMsg'", TextView.class);
    livingChatSendMsgView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on. Every
    // clickable view in this class goes to the same onViewClicked, so the activity must tell the
    // clicks apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click listener on an EditText fires on a tap, not on typed text, so the activity gets a
    // call each time this input is tapped.
    view = Utils.findRequiredView(source, R.id.room_chat_input_edit, "field 'roomChatInputEdit' and method 'onViewClicked'");
    target.roomChatInputEdit = Utils.castView(view, R.id.room_chat_input_edit, "field 'roomChatInputEdit'", EditText.class);
    roomChatInputEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn' and method 'onViewClicked'");
    target.askChatEmoticonBtn = Utils.castView(view, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn'", ImageView.class);
    askChatEmoticonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asd_student_chat_send, "field 'asdStudentChatSend' and method 'onViewClicked'");
    target.asdStudentChatSend = Utils.castView(view, R.id.asd_student_chat_send, "field 'asdStudentChatSend'", TextView.class);
    asdStudentChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container and the emoticon menu container are bound as fields only; taps on them go
    // nowhere through this class.
    target.askStudentChatLay = Utils.findRequiredViewAsType(source, R.id.ask_student_chat_lay, "field 'askStudentChatLay'", LinearLayout.class);
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ask_teacheer_back, "field 'askTeacheerBack' and method 'onViewClicked'");
    target.askTeacheerBack = Utils.castView(view, R.id.ask_teacheer_back, "field 'askTeacheerBack'", ImageView.class);
    askTeacheerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_look_only_lay, "field 'askLookOnlyLay' and method 'onViewClicked'");
    target.askLookOnlyLay = Utils.castView(view, R.id.ask_look_only_lay, "field 'askLookOnlyLay'", LinearLayout.class);
    askLookOnlyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_question_box_lay, "field 'askQuestionBoxLay' and method 'onViewClicked'");
    target.askQuestionBoxLay = Utils.castView(view, R.id.ask_question_box_lay, "field 'askQuestionBoxLay'", LinearLayout.class);
    askQuestionBoxLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.askLookOnlyImg = Utils.findRequiredViewAsType(source, R.id.ask_look_only_img, "field 'askLookOnlyImg'", ImageView.class);
    target.askTeacherLay = Utils.findRequiredViewAsType(source, R.id.ask_teacher_lay, "field 'askTeacherLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ask_chat_pic_btn, "field 'askChatPicBtn' and method 'onViewClicked'");
    target.askChatPicBtn = Utils.castView(view, R.id.ask_chat_pic_btn, "field 'askChatPicBtn'", ImageView.class);
    askChatPicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.askLiveLinePeople = Utils.findRequiredViewAsType(source, R.id.ask_live_line_people, "field 'askLiveLinePeople'", TextView.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.askLiveTimeDot = Utils.findRequiredView(source, R.id.ask_live_time_dot, "field 'askLiveTimeDot'");
    target.askLiveTime = Utils.findRequiredViewAsType(source, R.id.ask_live_time, "field 'askLiveTime'", TextView.class);
    target.askLineUpImg = Utils.findRequiredViewAsType(source, R.id.ask_line_up_img, "field 'askLineUpImg'", ImageView.class);
    target.askLineUpTv = Utils.findRequiredViewAsType(source, R.id.ask_line_up_tv, "field 'askLineUpTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ask_line_up_lay, "field 'askLineUpLay' and method 'onViewClicked'");
    target.askLineUpLay = Utils.castView(view, R.id.ask_line_up_lay, "field 'askLineUpLay'", LinearLayout.class);
    askLineUpLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike roomChatInputEdit, this input field gets no click listener; only its emoticon and
    // send buttons below report clicks.
    target.livingChatInputEdit = Utils.findRequiredViewAsType(source, R.id.living_chat_input_edit, "field 'livingChatInputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.living_chat_input_em, "field 'livingChatInputEm' and method 'onViewClicked'");
    target.livingChatInputEm = Utils.castView(view, R.id.living_chat_input_em, "field 'livingChatInputEm'", ImageView.class);
    livingChatInputEmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_chat_input_send, "field 'livingChatInputSend' and method 'onViewClicked'");
    target.livingChatInputSend = Utils.castView(view, R.id.living_chat_input_send, "field 'livingChatInputSend'", ImageView.class);
    livingChatInputSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup. Once it succeeds, every field that unbind() clears has been set.
    target.livingChatInputLay = Utils.findRequiredViewAsType(source, R.id.living_chat_input_lay, "field 'livingChatInputLay'", LinearLayout.class);
  }

  /**
   * Call this once, when the activity's views are being released. Afterwards the activity's view
   * fields are null, so any code that touches them must check for that.
   */
  @Override
  public void unbind() {
    AskTeacherActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields. If a later step throws, this object is still
    // marked as unbound.
    this.target = null;

    // The activity's view fields are cleared first, through the local copy of target. The private
    // click-view fields below stay set until their listeners have been removed.
    target.askVideoTeacher = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.askStudentChat = null;
    target.livingChatSendMsg = null;
    target.roomChatInputEdit = null;
    target.askChatEmoticonBtn = null;
    target.asdStudentChatSend = null;
    target.askStudentChatLay = null;
    target.mEmojiconMenuContainer = null;
    target.askTeacheerBack = null;
    target.askLookOnlyLay = null;
    target.askQuestionBoxLay = null;
    target.askLookOnlyImg = null;
    target.askTeacherLay = null;
    target.askChatPicBtn = null;
    target.askLiveLinePeople = null;
    target.askLiveTimeDot = null;
    target.askLiveTime = null;
    target.askLineUpImg = null;
    target.askLineUpTv = null;
    target.askLineUpLay = null;
    target.livingChatInputEdit = null;
    target.livingChatInputEm = null;
    target.livingChatInputSend = null;
    target.livingChatInputLay = null;

    // Setting each listener to null breaks the link from the view back to the activity through the
    // anonymous listener. The field is then dropped so this object holds no views either.
    livingChatSendMsgView.setOnClickListener(null);
    livingChatSendMsgView = null;
    roomChatInputEditView.setOnClickListener(null);
    roomChatInputEditView = null;
    askChatEmoticonBtnView.setOnClickListener(null);
    askChatEmoticonBtnView = null;
    asdStudentChatSendView.setOnClickListener(null);
    asdStudentChatSendView = null;
    askTeacheerBackView.setOnClickListener(null);
    askTeacheerBackView = null;
    askLookOnlyLayView.setOnClickListener(null);
    askLookOnlyLayView = null;
    askQuestionBoxLayView.setOnClickListener(null);
    askQuestionBoxLayView = null;
    askChatPicBtnView.setOnClickListener(null);
    askChatPicBtnView = null;
    askLineUpLayView.setOnClickListener(null);
    askLineUpLayView = null;
    livingChatInputEmView.setOnClickListener(null);
    livingChatInputEmView = null;
    livingChatInputSendView.setOnClickListener(null);
    // This is the last of the eleven listener removals, one for each view that got a listener in
    // the constructor.
    livingChatInputSendView = null;
  }
}
