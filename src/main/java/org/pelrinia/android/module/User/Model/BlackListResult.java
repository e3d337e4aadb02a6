/*
 * Holds one BlackLsitList in result, adding it to whatever state BaseModel already carries.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class BlackListResult extends BaseModel {
    private BlackLsitList result;

    public BlackLsitList getResult() {
        return result;
    }

    public void setResult(BlackLsitList result) {
        this.result = result;
    }
}
