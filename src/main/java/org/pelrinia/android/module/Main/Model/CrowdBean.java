/*
 * Response model whose result is the list of crowds as CrowdResultBean items; the list is null
 * until set, not empty.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 群列表数据model
 */

public class CrowdBean extends BaseModel {

    private List<CrowdResultBean> result;

    public List<CrowdResultBean> getResult() {
        return result;
    }

    public void setResult(List<CrowdResultBean> result) {
        this.result = result;
    }
}
