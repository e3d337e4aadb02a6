/*
 * Extends BaseModel with a list of HomeWorkPushList entries, null until set; getResult returns the
 * stored list, not a copy.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class HomeWorkPushResult extends BaseModel {
    private List<HomeWorkPushList> result;

    public List<HomeWorkPushList> getResult() {
        return result;
    }

    public void setResult(List<HomeWorkPushList> result) {
        this.result = result;
    }
}
