/*
 * Payload-free event whose getTag returns the literal tag 80.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshUserDot extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 80;//返回消息类型
    }
}
