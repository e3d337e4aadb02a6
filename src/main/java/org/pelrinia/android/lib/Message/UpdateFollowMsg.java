/*
 * Payload-free event whose getTag returns the literal tag 52.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateFollowMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 52;
    }
}
