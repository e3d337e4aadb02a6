/*
 * Response wrapper whose result is a list of MonthExamListList entries, stored and returned by
 * reference through a plain getter and setter.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MonthExamListResult extends BaseModel {

    private List<MonthExamListList> result;

    public List<MonthExamListList> getResult() {
        return result;
    }

    public void setResult(List<MonthExamListList> result) {
        this.result = result;
    }
}
