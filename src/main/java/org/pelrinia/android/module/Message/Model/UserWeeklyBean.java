/*
 * Wraps a WeeklyResultBean as the result of a BaseModel response, with only a getter and setter
 * for it.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserWeeklyBean extends BaseModel {

    private WeeklyResultBean result;

    public WeeklyResultBean getResult() {
        return result;
    }

    public void setResult(WeeklyResultBean result) {
        this.result = result;
    }

}
