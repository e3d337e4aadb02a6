/*
 * Event carrying a List of HomeBean that is null until setLists is called. The setter keeps the
 * caller's list object itself, so later changes to that list show through, and the tag is the
 * literal 5.
 */
package org.pelrinia.android.lib.Message;

import java.util.List;

import org.pelrinia.android.module.Main.Model.HomeBean;
import org.melrodor.mvp.event.IBus;

public class HomeDataEvent extends IBus.AbsEvent {
    private List<HomeBean> lists;

    public List<HomeBean> getLists() {
        return lists;
    }

    public void setLists(List<HomeBean> lists) {
        this.lists = lists;
    }

    @Override
    public int getTag() {
        return 5;//返回消息类型
    }
}
