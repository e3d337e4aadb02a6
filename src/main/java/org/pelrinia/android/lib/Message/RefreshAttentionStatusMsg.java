/*
 * Event carrying one list row's new follow state: the poster sets both fields before posting, and
 * subscribers pick it out by the tag_refresh_attention_status value that getTag returns.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * A row's follow state changed: the row's position and its new mutual_attention value.
 */
public class RefreshAttentionStatusMsg extends IBus.AbsEvent {
    /**
     * Index of the changed row in the subscriber's list; it stays 0 if never set.
     */
    private int position;
    private int attention_status;

    public int getPosition() {
        return position;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_attention_status;
    }
}
