/*
 * Payload-free event whose getTag returns MessageTag.tag_refresh_interacts_msg, so its tag follows
 * that constant.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshInteractsMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MessageTag.tag_refresh_interacts_msg;//返回消息类型
    }
}
