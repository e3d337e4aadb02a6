/*
 * Holds one MyFollowsUserList in result; as with the other wrappers, result is null until
 * setResult runs.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyFollowsUserResult extends BaseModel {

    private MyFollowsUserList result;

    public MyFollowsUserList getResult() {
        return result;
    }

    public void setResult(MyFollowsUserList result) {
        this.result = result;
    }
}
