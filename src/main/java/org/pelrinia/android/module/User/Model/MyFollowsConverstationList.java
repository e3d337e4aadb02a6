/*
 * Keeps a list of MyFollowsConverstationBean in the field results, which is read and written
 * through getLists and setLists.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyFollowsConverstationList extends BaseModel {


    private List<MyFollowsConverstationBean> results;

    public List<MyFollowsConverstationBean> getLists() {
        return results;
    }

    public void setLists(List<MyFollowsConverstationBean> results) {
        this.results = results;
    }
}
