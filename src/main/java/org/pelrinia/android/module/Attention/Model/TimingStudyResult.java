/*
 * Response envelope that pairs the BaseModel fields with one TimingStudyResultBean, returned by
 * getResult and null until set.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class TimingStudyResult extends BaseModel {

    private TimingStudyResultBean result;

    public TimingStudyResultBean getResult() {
        return result;
    }

    public void setResult(TimingStudyResultBean result) {
        this.result = result;
    }
}
