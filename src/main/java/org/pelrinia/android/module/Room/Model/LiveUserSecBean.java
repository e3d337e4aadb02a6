/*
 * Mutable group of LiveUserBean entries under a title. setLists stores the list reference as
 * given, so later changes to that list show through getLists.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class LiveUserSecBean {
    private List<LiveUserBean> lists;
    private String title;

    public List<LiveUserBean> getLists() {
        return lists;
    }

    public void setLists(List<LiveUserBean> lists) {
        this.lists = lists;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
