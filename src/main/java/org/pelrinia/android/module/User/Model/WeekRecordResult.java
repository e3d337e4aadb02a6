/*
 * Wraps one WeekRecordList in result; getResult yields null until setResult has been called.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class WeekRecordResult extends BaseModel {
    private WeekRecordList result;

    public WeekRecordList getResult() {
        return result;
    }

    public void setResult(WeekRecordList result) {
        this.result = result;
    }
}
