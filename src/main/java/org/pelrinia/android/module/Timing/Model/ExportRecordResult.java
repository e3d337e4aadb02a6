/*
 * Response model extending BaseModel whose result is a list of ExportRecordList entries; the list
 * is null until set.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class ExportRecordResult extends BaseModel {

    private List<ExportRecordList> result;

    public List<ExportRecordList> getResult() {
        return result;
    }

    public void setResult(List<ExportRecordList> result) {
        this.result = result;
    }
}
