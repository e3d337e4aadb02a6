package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted when a crowd's chat history is cleared: the group id, and the clearing user's IM id.
 */
public class ClearConversationMsg extends IBus.AbsEvent {
    private String group_id;
    private String im_id;

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_delete_conversation;
    }
}
