/*
 * Unlike the single-object wrappers, result here is a List of InquireList entries, so one instance
 * can carry several.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class InquireResult extends BaseModel {

    private List<InquireList> result;

    public List<InquireList> getResult() {
        return result;
    }

    public void setResult(List<InquireList> result) {
        this.result = result;
    }
}
