/*
 * Response wrapper whose result field carries a list of ExaminationListBean entries, passed
 * through its getter and setter by reference and unchanged.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class ExaminationResult extends BaseModel {
    private List<ExaminationListBean> result;

    public List<ExaminationListBean> getResult() {
        return result;
    }

    public void setResult(List<ExaminationListBean> result) {
        this.result = result;
    }
}
