package org.pelrinia.android.lib.Message.receiver;

import org.melrodor.mvp.event.IBus;

/**
 * Posted when todos or exam dates change, so that the home-screen list widget reloads its data.
 */
public class ExaminationBus extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 30;
    }
}
