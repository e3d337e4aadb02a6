/*
 * Payload-free event whose getTag returns the literal tag 32.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshMyCalendar extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 32;
    }
}
