/*
 * Response model extending BaseModel whose result is one SeasonRecordList; getResult returns null
 * until it is set.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class SeasonRecordResult extends BaseModel {
    private SeasonRecordList result;

    public SeasonRecordList getResult() {
        return result;
    }

    public void setResult(SeasonRecordList result) {
        this.result = result;
    }
}
