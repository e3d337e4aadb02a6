/*
 * Event carrying one im_id string, which stays null until setIm_id is called because no
 * constructor takes it; getTag returns MessageTag.tag_refresh_delete_conversation.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class DelCMessage extends IBus.AbsEvent {
    private String im_id;

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_delete_conversation;//返回消息类型
    }
}
