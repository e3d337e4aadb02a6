/*
 * Wraps a single MyFriendsList in result, exposing it through a plain getter and setter.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyFriendsResult extends BaseModel {

    private MyFriendsList result;

    public MyFriendsList getResult() {
        return result;
    }

    public void setResult(MyFriendsList result) {
        this.result = result;
    }
}
