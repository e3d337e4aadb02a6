/*
 * Event with two ints that both default to 0. timing_id is set by the one-argument constructor or
 * setTiming_id, and currentItem only by setCurrentItem. The tag is the literal 36.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class TogetherToCreateTimeMsg extends IBus.AbsEvent {
    private int timing_id;
    private int currentItem;

    public TogetherToCreateTimeMsg() {
    }

    public TogetherToCreateTimeMsg(int timing_id) {
        this.timing_id = timing_id;
    }

    public void setTiming_id(int timing_id) {
        this.timing_id = timing_id;
    }


    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getTiming_id() {
        return timing_id;
    }

    @Override
    public int getTag() {
        return 36;
    }
}
