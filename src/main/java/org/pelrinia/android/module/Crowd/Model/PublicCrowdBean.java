/*
 * Extends BaseModel with a list of PublicCrowdListResult entries; the getter returns the stored
 * list, which is null until setResult is called.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 公开圈子列表
 */

public class PublicCrowdBean extends BaseModel {

    private List<PublicCrowdListResult> result;

    public List<PublicCrowdListResult> getResult() {
        return result;
    }

    public void setResult(List<PublicCrowdListResult> result) {
        this.result = result;
    }
}
