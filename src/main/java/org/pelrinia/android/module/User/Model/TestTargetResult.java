/*
 * Holds a List of TestTargetList items in result, so a single instance can carry several of them.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class TestTargetResult extends BaseModel {
    private List<TestTargetList> result;

    public List<TestTargetList> getResult() {
        return result;
    }

    public void setResult(List<TestTargetList> result) {
        this.result = result;
    }
}
