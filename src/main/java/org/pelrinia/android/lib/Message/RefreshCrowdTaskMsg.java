/*
 * Payload-free event whose getTag returns MessageTag.tag_refresh_crowd_task, so its tag follows
 * that constant.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshCrowdTaskMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MessageTag.tag_refresh_crowd_task;//返回消息类型
    }
}
