package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted when a post is deleted; id is the post's diary id as text.
 */
public class ClearDynamicSuccess extends IBus.AbsEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getTag() {
        return 23;
    }
}
