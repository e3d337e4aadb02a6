/*
 * Payload-free event whose getTag returns the literal tag 56.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateCrowdMemberMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 56;
    }
}
