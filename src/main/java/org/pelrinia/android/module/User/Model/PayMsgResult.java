/*
 * Holds a List of PayMsgListBean directly in result, with no count field, extending BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class PayMsgResult extends BaseModel {

    private List<PayMsgListBean> result;

    public List<PayMsgListBean> getResult() {
        return result;
    }

    public void setResult(List<PayMsgListBean> result) {
        this.result = result;
    }
}
