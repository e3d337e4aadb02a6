package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * A crowd's messages are to be refreshed; carries its group id.
 */
public class UpdateCrowdMsg extends IBus.AbsEvent {
    private String group_id;

    public UpdateCrowdMsg(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_crowd_msg;
    }
}
