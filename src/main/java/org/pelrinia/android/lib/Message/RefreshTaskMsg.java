package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Crowd tasks changed (created or deleted); subscribers reload their task lists.
 */
public class RefreshTaskMsg extends IBus.AbsEvent {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getTag() {
        return 25;
    }
}
