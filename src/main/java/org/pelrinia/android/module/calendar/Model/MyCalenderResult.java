/*
 * Wraps a MyCalenderList in the result field of a BaseModel, with no added logic.
 */
package org.pelrinia.android.module.calendar.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyCalenderResult extends BaseModel{
    private MyCalenderList result;

    public MyCalenderList getResult() {
        return result;
    }

    public void setResult(MyCalenderList result) {
        this.result = result;
    }
}
