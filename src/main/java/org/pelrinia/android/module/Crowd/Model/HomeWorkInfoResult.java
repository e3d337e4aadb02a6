/*
 * Extends BaseModel with one HomeWorkInfoBean result; getResult returns null until setResult
 * stores a value.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

public class HomeWorkInfoResult extends BaseModel {
    private HomeWorkInfoBean result;

    public HomeWorkInfoBean getResult() {
        return result;
    }

    public void setResult(HomeWorkInfoBean result) {
        this.result = result;
    }
}
