package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * The result is a bare list rather than a ResultBean. It may be null.
 */
public class TodoRecordResult extends BaseModel {

    private List<TodoRecordList> result;

    public List<TodoRecordList> getResult() {
        return result;
    }

    public void setResult(List<TodoRecordList> result) {
        this.result = result;
    }
}
