/*
 * Wraps an AllCalenderList in the result field of a BaseModel, and adds no logic of its own.
 */
package org.pelrinia.android.module.calendar.Model;

import org.melrodor.mvp.base.BaseModel;

public class AllCalenderResult extends BaseModel{
    private AllCalenderList result;

    public AllCalenderList getResult() {
        return result;
    }

    public void setResult(AllCalenderList result) {
        this.result = result;
    }
}
