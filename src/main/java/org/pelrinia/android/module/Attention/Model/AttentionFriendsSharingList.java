/*
 * Wraps a list of AttentionFriendsSharingBean entries under user_list; the list is null until
 * setUser_list is called.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

public class AttentionFriendsSharingList {

    private List<AttentionFriendsSharingBean> user_list;

    public List<AttentionFriendsSharingBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<AttentionFriendsSharingBean> user_list) {
        this.user_list = user_list;
    }
}
