/*
 * Extends BaseModel with a single result carrying an ApplyFriendsList; result stays null until it
 * is set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class ApplyFriendsResult extends BaseModel {

    private ApplyFriendsList result;

    public ApplyFriendsList getResult() {
        return result;
    }

    public void setResult(ApplyFriendsList result) {
        this.result = result;
    }
}
