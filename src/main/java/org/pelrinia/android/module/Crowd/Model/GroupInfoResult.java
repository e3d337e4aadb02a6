/*
 * Extends BaseModel with one GroupInfoResultBean result, which is null until setResult assigns it
 * and is returned by reference.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * 圈子信息
 */

public class GroupInfoResult extends BaseModel {
    private GroupInfoResultBean result;

    public GroupInfoResultBean getResult() {
        return result;
    }

    public void setResult(GroupInfoResultBean result) {
        this.result = result;
    }
}
