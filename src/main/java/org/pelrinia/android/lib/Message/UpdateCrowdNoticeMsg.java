/*
 * Payload-free event whose getTag returns the literal tag 55.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateCrowdNoticeMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 55;
    }
}
