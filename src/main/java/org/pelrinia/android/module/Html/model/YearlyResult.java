/*
 * Extends BaseModel to carry one YearlyResultBean in result, with a plain getter and setter.
 */
package org.pelrinia.android.module.Html.model;

import org.melrodor.mvp.base.BaseModel;

public class YearlyResult extends BaseModel {

    private YearlyResultBean result;

    public YearlyResultBean getResult() {
        return result;
    }

    public void setResult(YearlyResultBean result) {
        this.result = result;
    }
}
