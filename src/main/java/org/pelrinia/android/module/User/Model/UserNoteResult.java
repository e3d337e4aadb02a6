/*
 * Wraps one UserNoteBean in result, so its two counts and list travel under BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserNoteResult extends BaseModel {

    private UserNoteBean result;

    public UserNoteBean getResult() {
        return result;
    }

    public void setResult(UserNoteBean result) {
        this.result = result;
    }
}
