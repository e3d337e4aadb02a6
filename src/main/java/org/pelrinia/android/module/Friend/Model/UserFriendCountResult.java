package org.pelrinia.android.module.Friend.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserFriendCountResult extends BaseModel {
    private int result;

    public int getResult() {
        return result;
    }
}
