/*
 * Response model wrapping one CrowdDynamicResultBean, which holds the feed entries, their total
 * count and a current-time value.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class CrowdDynamicBean extends BaseModel {
    private CrowdDynamicResultBean result;

    public CrowdDynamicResultBean getResult() {
        return result;
    }

    public void setResult(CrowdDynamicResultBean result) {
        this.result = result;
    }
}
