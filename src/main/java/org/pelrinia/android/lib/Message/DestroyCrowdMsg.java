/*
 * Event carrying one int, isGroupDismiss, which is set through the one-argument constructor or
 * setIsGroupDismiss. The no-argument constructor leaves it at 0, and getTag returns
 * MessageTag.tag_refresh_crowd_destroy.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class DestroyCrowdMsg extends IBus.AbsEvent {
    private int isGroupDismiss;

    public DestroyCrowdMsg() {
    }

    public DestroyCrowdMsg(int isGroupDismiss) {
        this.isGroupDismiss = isGroupDismiss;
    }

    public int getIsGroupDismiss() {
        return isGroupDismiss;
    }

    public void setIsGroupDismiss(int isGroupDismiss) {
        this.isGroupDismiss = isGroupDismiss;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_crowd_destroy;//返回消息类型
    }
}
