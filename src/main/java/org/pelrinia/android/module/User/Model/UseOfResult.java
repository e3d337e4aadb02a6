/*
 * Holds a List of UseOfListBean in result, the list-valued sibling of MyUseOfResult's single
 * MyUseOfList.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class UseOfResult extends BaseModel {

    private List<UseOfListBean> result;

    public List<UseOfListBean> getResult() {
        return result;
    }

    public void setResult(List<UseOfListBean> result) {
        this.result = result;
    }
}
