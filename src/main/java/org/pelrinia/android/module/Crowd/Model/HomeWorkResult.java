/*
 * Extends BaseModel with a list of HomeWorkList entries, which is null until set and returned by
 * reference from getResult.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 作业数据
 */

public class HomeWorkResult extends BaseModel {
    private List<HomeWorkList> result;

    public List<HomeWorkList> getResult() {
        return result;
    }

    public void setResult(List<HomeWorkList> result) {
        this.result = result;
    }
}
