package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Unread messages left after a message screen was read: their count, type, and the screen kind (intentType).
 */
public class NewMessage extends IBus.AbsEvent {
    private int count;
    private int type;
    private int intentType;

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_message;
    }
}
