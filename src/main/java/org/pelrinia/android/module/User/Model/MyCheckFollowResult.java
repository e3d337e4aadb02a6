/*
 * Carries one CheckFollowList, with its three int fields, in result alongside BaseModel's own
 * state.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyCheckFollowResult extends BaseModel {

    private CheckFollowList result;

    public CheckFollowList getResult() {
        return result;
    }

    public void setResult(CheckFollowList result) {
        this.result = result;
    }
}
