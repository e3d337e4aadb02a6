/*
 * Carries one flag, posted by TextSeekBar, telling subscribers whether the bar is being touched.
 */
package org.pelrinia.android.lib.widget;

import org.melrodor.mvp.event.IBus;

public class UpdateStatusMsg extends IBus.AbsEvent {

    private boolean isScroll;

    public UpdateStatusMsg(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public boolean isScroll() {
        return isScroll;
    }

    @Override public int getTag() {
        return 33;
    }
}
