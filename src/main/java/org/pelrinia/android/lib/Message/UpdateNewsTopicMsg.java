/*
 * Payload-free event whose getTag returns the literal tag 51.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateNewsTopicMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 51;
    }
}
