/*
 * Adds to BaseModel a list of MyFriendsBean; the getter hands out the stored list itself, null
 * until set.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

import java.util.List;

public class MyFriendsList extends BaseModel {
    private List<MyFriendsBean> friend_list;

    public List<MyFriendsBean> getFriend_list() {
        return friend_list;
    }
}
