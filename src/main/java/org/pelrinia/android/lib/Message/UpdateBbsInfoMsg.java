/*
 * Payload-free event whose getTag returns the literal tag 63.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateBbsInfoMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 63;
    }
}
