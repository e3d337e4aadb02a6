package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted after a post is forwarded; id is the forwarded post's diary id.
 */
public class TransmitSuccess extends IBus.AbsEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getTag() {
        return 24;
    }
}
