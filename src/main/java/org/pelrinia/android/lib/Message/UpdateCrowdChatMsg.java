/*
 * Event pairing a group_id string with a V2TIMMessage from the Tencent IM SDK. No constructor
 * takes them, so both stay null until their setters run. getTag returns
 * MessageTag.tag_refresh_crowd_chat.
 */
package org.pelrinia.android.lib.Message;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.melrodor.mvp.event.IBus;

public class UpdateCrowdChatMsg extends IBus.AbsEvent {
    private String group_id;
    private V2TIMMessage v2TIMMessage;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_crowd_chat;//返回消息类型
    }
}
