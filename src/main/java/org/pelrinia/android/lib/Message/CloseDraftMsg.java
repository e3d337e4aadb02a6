/*
 * Payload-free event whose getTag returns MessageTag.tag_refresh_close_draft, so its tag follows
 * that constant.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class CloseDraftMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MessageTag.tag_refresh_close_draft;//返回消息类型
    }
}
