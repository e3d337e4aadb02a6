/*
 * Extends BaseModel with one SpringActivityResultBean held in result, which is read and replaced
 * only through its getter and setter.
 */
package org.pelrinia.android.module.Html.model;

import org.melrodor.mvp.base.BaseModel;

public class SpringActivityResult extends BaseModel {

    private SpringActivityResultBean result;

    public SpringActivityResultBean getResult() {
        return result;
    }

    public void setResult(SpringActivityResultBean result) {
        this.result = result;
    }
}
