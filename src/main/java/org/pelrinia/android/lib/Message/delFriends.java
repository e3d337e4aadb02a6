/*
 * Event carrying an im_id string that is null until setIm_id is called. getTag returns the literal
 * 4, which is the same value as MessageTag.tag_refresh_delete_friends.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class delFriends extends IBus.AbsEvent {
    private String im_id;

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    @Override
    public int getTag() {
        return 4;
    }
}
