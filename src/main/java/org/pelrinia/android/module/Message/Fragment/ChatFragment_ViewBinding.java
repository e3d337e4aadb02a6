/*
 * Binds ChatFragment's chat layout from the inflated root view into its field by id, and unbind
 * nulls that field so the fragment no longer holds the view.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Chat.ChatLayout;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatLayout = null;
    }
}
