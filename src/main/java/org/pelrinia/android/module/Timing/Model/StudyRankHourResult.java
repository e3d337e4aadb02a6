/*
 * Response model extending BaseModel that wraps one StudyRankHourList; getResult returns null
 * until a value is set.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class StudyRankHourResult extends BaseModel {
    private StudyRankHourList result;

    public StudyRankHourList getResult() {
        return result;
    }

    public void setResult(StudyRankHourList result) {
        this.result = result;
    }
}
