/*
 * Payload-free event whose getTag returns the literal tag 50.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateHotTopicMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 50;
    }
}
