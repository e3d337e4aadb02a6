/*
 * Payload-free event whose getTag returns the literal tag 7.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshRoom extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 7;
    }
}
