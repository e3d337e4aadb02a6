/*
 * Binds the question popup's five annotated fields to views found by id in the inflated layout,
 * and unbind sets them back to null.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AskAddQuestionPopWindows_ViewBinding implements Unbinder {
  private AskAddQuestionPopWindows target;

  public AskAddQuestionPopWindows_ViewBinding(AskAddQuestionPopWindows target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.popAskAddQuestionTitle = Utils.findRequiredViewAsType(source, R.id.pop_ask_add_question_title, "field 'popAskAddQuestionTitle'", TextView.class);
    target.popAskAddQuestionHint = Utils.findRequiredViewAsType(source, R.id.pop_ask_add_question_hint, "field 'popAskAddQuestionHint'", TextView.class);
    target.asdStudentChatSend = Utils.findRequiredViewAsType(source, R.id.asd_student_chat_send, "field 'asdStudentChatSend'", TextView.class);
    target.roomChatInputEdit = Utils.findRequiredViewAsType(source, R.id.room_chat_input_edit, "field 'roomChatInputEdit'", EditText.class);
    target.addQuetionImg = Utils.findRequiredViewAsType(source, R.id.add_quetion_img, "field 'addQuetionImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskAddQuestionPopWindows target = this.target;
    // Unbinding is one-shot: target is nulled before the fields are cleared, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the popup's references to its views.
    target.popAskAddQuestionTitle = null;
    target.popAskAddQuestionHint = null;
    target.asdStudentChatSend = null;
    target.roomChatInputEdit = null;
    target.addQuetionImg = null;
  }
}
