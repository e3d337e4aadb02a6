/*
 * Binds the fields of AskStudentFullActivity to views under a root view and sends clicks on four
 * of them to the activity's onViewClicked(View). The constructor fills the nine fields and
 * attaches the listeners. unbind() nulls those fields and then detaches the listeners through
 * saved references, and it may be called only once.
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

public class AskStudentFullActivity_ViewBinding implements Unbinder {
  private AskStudentFullActivity target;

  private View livingChatSendMsgClickView;
  private View roomChatInputEditClickView;
  private View askChatEmoticonBtnClickView;
  private View asdStudentChatSendClickView;

  public AskStudentFullActivity_ViewBinding(AskStudentFullActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AskStudentFullActivity_ViewBinding(final AskStudentFullActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException naming the field, which ends
    // binding at that point.
    target.askVideoFull = Utils.findRequiredViewAsType(source, R.id.ask_video_full, "field 'askVideoFull'", TXCloudVideoView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once, cast into the field, saved for unbind(), and then given a debounced
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.living_chat_send_msg, "field 'livingChatSendMsg' and method 'onViewClicked'");
    target.livingChatSendMsg = Utils.castView(view, R.id.living_chat_send_msg, "field 'livingChatSendMsg'", TextView.class);
    livingChatSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the text input itself gets a click listener, so taps on the field reach onViewClicked
    // and are debounced like the buttons.
    view = Utils.findRequiredView(source, R.id.room_chat_input_edit, "field 'roomChatInputEdit' and method 'onViewClicked'");
    target.roomChatInputEdit = Utils.castView(view, R.id.room_chat_input_edit, "field 'roomChatInputEdit'", EditText.class);
    roomChatInputEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn' and method 'onViewClicked'");
    target.askChatEmoticonBtn = Utils.castView(view, R.id.ask_chat_emoticon_btn, "field 'askChatEmoticonBtn'", ImageView.class);
    askChatEmoticonBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name is used exactly as spelled on the activity. A mismatch would fail to compile
    // against the activity's field.
    view = Utils.findRequiredView(source, R.id.asd_student_chat_send, "field 'asdStudentChatSend' and method 'onViewClicked'");
    target.asdStudentChatSend = Utils.castView(view, R.id.asd_student_chat_send, "field 'asdStudentChatSend'", TextView.class);
    asdStudentChatSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last two views get no click handler and therefore no saved reference.
    target.askStudentChatLay = Utils.findRequiredViewAsType(source, R.id.ask_student_chat_lay, "field 'askStudentChatLay'", LinearLayout.class);
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AskStudentFullActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code must not rely on these fields, since they read as null.
    target.askVideoFull = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.livingChatSendMsg = null;
    target.roomChatInputEdit = null;
    target.askChatEmoticonBtn = null;
    target.asdStudentChatSend = null;
    target.askStudentChatLay = null;
    target.mEmojiconMenuContainer = null;

    // Listeners are cleared through the saved references because the target fields were already
    // nulled above. This drops each listener's hold on the activity.
    livingChatSendMsgClickView.setOnClickListener(null);
    livingChatSendMsgClickView = null;
    roomChatInputEditClickView.setOnClickListener(null);
    roomChatInputEditClickView = null;
    askChatEmoticonBtnClickView.setOnClickListener(null);
    askChatEmoticonBtnClickView = null;
    asdStudentChatSendClickView.setOnClickListener(null);
    asdStudentChatSendClickView = null;
  }
}
