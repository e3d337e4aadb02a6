package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

/**
 * Chat message with a text element, or a face (sticker) element shown as its text.
 */
public class TextMessage extends Message {

    public TextMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        TextView textView = new TextView(BaseApp.getContext());
        textView.setText(getText());
        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        if (revoke != null) return revoke;
        return getText();
    }

    @Override
    public void save() {

    }

    /** The text element's text; a face element reads as "[表情]". */
    private String getText() {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) return "[表情]";
        return message.getTextElem().getText();
    }
}
