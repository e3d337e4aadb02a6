/*
 * Carries one AddCrowdStatusResultBean as the result of a BaseModel subclass; the field stays null
 * until setResult is called.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * 圈子相关model、
 */

public class AddCrowdStatusResult extends BaseModel {

    private AddCrowdStatusResultBean result;

    public AddCrowdStatusResultBean getResult() {
        return result;
    }

    public void setResult(AddCrowdStatusResultBean result) {
        this.result = result;
    }
}
