/*
 * Payload-free event whose getTag returns the literal tag 61.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateDraftListMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 61;
    }
}
