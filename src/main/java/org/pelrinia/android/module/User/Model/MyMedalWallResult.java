/*
 * Here result is a List of MyMedalWallList rather than a single object, so several entries sit
 * under one result.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyMedalWallResult extends BaseModel {

    private List<MyMedalWallList> result;

    public List<MyMedalWallList> getResult() {
        return result;
    }

    public void setResult(List<MyMedalWallList> result) {
        this.result = result;
    }
}
