/*
 * Extends BaseModel with a single CrowdIdResultBean result, which is null until setResult assigns
 * it and is returned by reference.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * 群id
 */

public class CrowdIdResult extends BaseModel {
    private CrowdIdResultBean result;

    public CrowdIdResultBean getResult() {
        return result;
    }

    public void setResult(CrowdIdResultBean result) {
        this.result = result;
    }
}
