/*
 * Event with three ints. currentItem comes only from the one-argument constructor and has no
 * setter, so the no-argument form leaves it at 0 for good. timing_id and type start at 0 and are
 * filled by setters, and the tag is the literal 35.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class TimeTodoMsg extends IBus.AbsEvent {
    private int timing_id;
    private int type;
    private int currentItem;

    public TimeTodoMsg() {
    }

    public TimeTodoMsg(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getTiming_id() {
        return timing_id;
    }

    public void setTiming_id(int timing_id) {
        this.timing_id = timing_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getTag() {
        return 35;
    }
}
