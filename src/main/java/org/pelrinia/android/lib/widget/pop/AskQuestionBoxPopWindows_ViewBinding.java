/*
 * Binds the question-box popup's title, hint and list views by id, and unbind nulls them again.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AskQuestionBoxPopWindows_ViewBinding implements Unbinder {
  private AskQuestionBoxPopWindows target;

  public AskQuestionBoxPopWindows_ViewBinding(AskQuestionBoxPopWindows target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, naming
    // the field in its message.
    target.popAskAddQuestionTitle = Utils.findRequiredViewAsType(source, R.id.pop_ask_add_question_title, "field 'popAskAddQuestionTitle'", TextView.class);
    target.popAskAddQuestionHint = Utils.findRequiredViewAsType(source, R.id.pop_ask_add_question_hint, "field 'popAskAddQuestionHint'", TextView.class);
    target.popAskQuestionBoxRecyclerview = Utils.findRequiredViewAsType(source, R.id.pop_ask_question_box_recyclerview, "field 'popAskQuestionBoxRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AskQuestionBoxPopWindows target = this.target;
    // One-shot: target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popAskAddQuestionTitle = null;
    target.popAskAddQuestionHint = null;
    target.popAskQuestionBoxRecyclerview = null;
  }
}
