/*
 * Pairs the BaseModel base with a list of XiGuanRecordList groups, which is null until setResult
 * is called.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class XiGuanRecordResult extends BaseModel {

    private List<XiGuanRecordList> result;

    public List<XiGuanRecordList> getResult() {
        return result;
    }

    public void setResult(List<XiGuanRecordList> result) {
        this.result = result;
    }
}
