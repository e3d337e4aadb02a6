/*
 * Response wrapper whose only added field, result, holds one DayAtteResultBean, read and written
 * through a plain getter and setter.
 */
package org.pelrinia.android.module.Friend.Model;

import org.melrodor.mvp.base.BaseModel;

public class DayAtteRankResult extends BaseModel {
    private DayAtteResultBean result;

    public DayAtteResultBean getResult() {
        return result;
    }

    public void setResult(DayAtteResultBean result) {
        this.result = result;
    }
}
