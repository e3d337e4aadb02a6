/*
 * Chat message around an IM SDK message that only shows the fixed text "[文件]", or the recall text
 * when the message was revoked.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

/**
 * Chat message with a file element: the app neither sends nor opens files, so it shows "[文件]".
 */
public class FileMessage extends Message {

    public FileMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Resets the reused holder before drawing; when checkRevoke returns true it has drawn the
        // recall state, so nothing more is added.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        // Built with the application context, not the context passed in.
        TextView textView = new TextView(BaseApp.getContext());
        textView.setText(getSummary());
        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A non-null recall summary takes priority over the fixed label.
        String revoke = getRevokeSummary();
        if (revoke != null) return revoke;
        return "[文件]";
    }

    /**
     * Does nothing for this message type.
     */
    @Override
    public void save() {

    }
}
