/*
 * Response model extending BaseModel that wraps one TimeScopeRecordList; getResult returns null
 * until setResult is called.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TimeScopeRecordResult extends BaseModel {

    private TimeScopeRecordList result;

    public TimeScopeRecordList getResult() {
        return result;
    }

    public void setResult(TimeScopeRecordList result) {
        this.result = result;
    }


}
