/*
 * Carries a LiveUserInfo as its result on top of BaseModel, stored and returned as given.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class LiveUserInfoResult extends BaseModel {
    private LiveUserInfo result;

    public LiveUserInfo getResult() {
        return result;
    }

    public void setResult(LiveUserInfo result) {
        this.result = result;
    }
}
