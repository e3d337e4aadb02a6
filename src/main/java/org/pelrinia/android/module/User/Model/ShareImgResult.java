/*
 * Wraps one ShareImgResultBean in result, extending BaseModel with this single field and its
 * accessors.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class ShareImgResult extends BaseModel {

    private ShareImgResultBean result;

    public ShareImgResultBean getResult() {
        return result;
    }

    public void setResult(ShareImgResultBean result) {
        this.result = result;
    }

}
