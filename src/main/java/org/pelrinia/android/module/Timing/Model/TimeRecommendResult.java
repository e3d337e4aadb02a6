/*
 * Response model extending BaseModel whose result is a list of TimeRecommendUser entries. The list
 * is stored and returned by reference and is null until set.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class TimeRecommendResult extends BaseModel {

    private List<TimeRecommendUser> result;

    public List<TimeRecommendUser> getResult() {
        return result;
    }

    public void setResult(List<TimeRecommendUser> result) {
        this.result = result;
    }
}
