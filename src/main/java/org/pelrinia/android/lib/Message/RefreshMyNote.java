/*
 * Payload-free event whose getTag returns the literal tag 9.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshMyNote extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 9;
    }
}
