/*
 * Wraps a single MonthRecordList in result; the getter returns the same reference the setter
 * stored.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MonthRecordResult extends BaseModel {

    private MonthRecordList result;

    public MonthRecordList getResult() {
        return result;
    }

    public void setResult(MonthRecordList result) {
        this.result = result;
    }
}
