/*
 * Wraps a single NoteDraftListBean in result, the one-item counterpart of NoteDraftListResult.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class NoteDraftResult extends BaseModel {

    private NoteDraftListBean result;

    public NoteDraftListBean getResult() {
        return result;
    }

    public void setResult(NoteDraftListBean result) {
        this.result = result;
    }
}
