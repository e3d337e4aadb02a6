/*
 * Extends BaseModel with a list of CrowdTaskTipList entries, null until set; getResult returns the
 * stored list, not a copy.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class CrowdTaskTipResult extends BaseModel {
    private List<CrowdTaskTipList> result;

    public List<CrowdTaskTipList> getResult() {
        return result;
    }

    public void setResult(List<CrowdTaskTipList> result) {
        this.result = result;
    }
}
