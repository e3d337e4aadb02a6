/*
 * Extends BaseModel with a list of CrowdMemberResultBean entries; the getter hands back the stored
 * list itself, so edits made by a caller change this object.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 群成员信息
 */

public class CrowdMemberBean extends BaseModel {

    private List<CrowdMemberResultBean> result;

    public List<CrowdMemberResultBean> getResult() {
        return result;
    }

    public void setResult(List<CrowdMemberResultBean> result) {
        this.result = result;
    }
}
