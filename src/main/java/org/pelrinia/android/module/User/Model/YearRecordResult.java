/*
 * Holds one YearRecordList in result, with plain accessors over a BaseModel base.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class YearRecordResult extends BaseModel {

    private YearRecordList result;

    public YearRecordList getResult() {
        return result;
    }

    public void setResult(YearRecordList result) {
        this.result = result;
    }
}
