/*
 * Binds the chat fragment's RecyclerView field to the view with the matching id in the inflated
 * layout, and clears that field again on unbind.
 */
package org.pelrinia.android.module.Ask.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

//聊天列表
public class AskChatFragment_ViewBinding implements Unbinder {
    private AskChatFragment target;

    public AskChatFragment_ViewBinding(AskChatFragment target, View source) {
        this.target = target;

        target.askChatRecyclerview = Utils.findRequiredViewAsType(source, R.id.ask_chat_recyclerview, "field 'askChatRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AskChatFragment target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.askChatRecyclerview = null;
    }
}
