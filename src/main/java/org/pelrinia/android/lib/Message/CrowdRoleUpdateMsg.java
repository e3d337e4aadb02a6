/*
 * Payload-free event whose getTag returns the literal tag 79.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class CrowdRoleUpdateMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 79;//返回消息类型
    }
}
