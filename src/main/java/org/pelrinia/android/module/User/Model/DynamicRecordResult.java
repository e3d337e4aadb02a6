/*
 * Extends BaseModel with a single DynamicRecordList held in result and exposed through a plain
 * getter and setter.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class DynamicRecordResult extends BaseModel {
    private DynamicRecordList result;

    public DynamicRecordList getResult() {
        return result;
    }

    public void setResult(DynamicRecordList result) {
        this.result = result;
    }
}
