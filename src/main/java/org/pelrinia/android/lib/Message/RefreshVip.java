/*
 * Payload-free event whose getTag returns the literal tag 8.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshVip extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 8;
    }
}
