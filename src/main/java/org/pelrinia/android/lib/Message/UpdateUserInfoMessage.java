package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * The signed-in user's counts (follows, likes) changed; subscribers reload the user's info.
 */
public class UpdateUserInfoMessage extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 28;
    }
}
