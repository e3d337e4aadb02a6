/*
 * Payload-free event whose getTag returns the literal tag 76.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class ClearCrowdChatMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 76;//返回消息类型
    }
}
