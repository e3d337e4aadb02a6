/*
 * Extends BaseModel but types its result as DayAtteResultBean from the Friend module, so any
 * change to that class alters this response too.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.pelrinia.android.module.Friend.Model.DayAtteResultBean;
import org.melrodor.mvp.base.BaseModel;

public class CrowdRankResult extends BaseModel {
    private DayAtteResultBean result;

    public DayAtteResultBean getResult() {
        return result;
    }

    public void setResult(DayAtteResultBean result) {
        this.result = result;
    }
}
