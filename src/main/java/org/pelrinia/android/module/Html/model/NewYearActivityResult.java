/*
 * Extends BaseModel with a single NewYearActivityResultBean held in result, which is read and
 * replaced only through its getter and setter.
 */
package org.pelrinia.android.module.Html.model;

import org.melrodor.mvp.base.BaseModel;

public class NewYearActivityResult extends BaseModel {

    private NewYearActivityResultBean result;

    public NewYearActivityResultBean getResult() {
        return result;
    }

    public void setResult(NewYearActivityResultBean result) {
        this.result = result;
    }
}
