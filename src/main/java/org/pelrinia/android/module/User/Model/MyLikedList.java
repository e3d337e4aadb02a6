/*
 * Holds only a list of MyLikedBean in lists, with no count field, on top of BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyLikedList extends BaseModel {

    private List<MyLikedBean> lists;

    public List<MyLikedBean> getLists() {
        return lists;
    }

    public void setLists(List<MyLikedBean> lists) {
        this.lists = lists;
    }
}
