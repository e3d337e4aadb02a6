/*
 * Keeps a List of UserBgModel entries in result, with plain accessors and no extra fields.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class UserBgResult extends BaseModel {

    private List<UserBgModel> result;

    public List<UserBgModel> getResult() {
        return result;
    }

    public void setResult(List<UserBgModel> result) {
        this.result = result;
    }
}
