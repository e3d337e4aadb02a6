/*
 * Response wrapper on BaseModel whose result holds a list of HomeMessageList entries, null until
 * set.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class HomeMessageResult extends BaseModel {
    private List<HomeMessageList> result;

    public List<HomeMessageList> getResult() {
        return result;
    }

    public void setResult(List<HomeMessageList> result) {
        this.result = result;
    }
}
