/*
 * Extends BaseModel with a list of CrowdOpenBean records, null until set and returned by
 * reference.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class CrowdOpenResult extends BaseModel {

    private List<CrowdOpenBean> result;

    public List<CrowdOpenBean> getResult() {
        return result;
    }

    public void setResult(List<CrowdOpenBean> result) {
        this.result = result;
    }
}
