/*
 * Response wrapper on BaseModel whose result holds a list of MutualUserBean entries, null until
 * set.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MutualUserResult extends BaseModel {
    private List<MutualUserBean> result;

    public List<MutualUserBean> getResult() {
        return result;
    }

    public void setResult(List<MutualUserBean> result) {
        this.result = result;
    }
}
