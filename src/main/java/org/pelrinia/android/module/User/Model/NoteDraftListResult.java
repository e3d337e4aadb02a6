/*
 * Carries a List of NoteDraftListBean in result, whereas NoteDraftResult holds just one
 * NoteDraftListBean of the same type.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class NoteDraftListResult extends BaseModel {

    private List<NoteDraftListBean> result;

    public List<NoteDraftListBean> getResult() {
        return result;
    }

    public void setResult(List<NoteDraftListBean> result) {
        this.result = result;
    }
}
