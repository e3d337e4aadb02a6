/*
 * Extends BaseModel with one CrowdInfoResultBean result field; getResult returns null until
 * setResult has been called.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

public class CrowdInfoBean extends BaseModel {
    private CrowdInfoResultBean result;

    public CrowdInfoResultBean getResult() {
        return result;
    }

    public void setResult(CrowdInfoResultBean result) {
        this.result = result;
    }
}
