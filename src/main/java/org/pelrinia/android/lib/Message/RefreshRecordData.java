/*
 * Payload-free event whose getTag returns the literal tag 40.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class RefreshRecordData extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 40;
    }
}
