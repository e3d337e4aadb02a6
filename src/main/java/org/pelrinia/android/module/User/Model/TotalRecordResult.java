/*
 * Wraps one TotalRecordList in result; result is null until setResult assigns it.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class TotalRecordResult extends BaseModel {

    private TotalRecordList result;

    public TotalRecordList getResult() {
        return result;
    }

    public void setResult(TotalRecordList result) {
        this.result = result;
    }

}
