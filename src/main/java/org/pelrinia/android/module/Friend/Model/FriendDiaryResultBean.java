/*
 * Holder for a list of FriendDynamicBean entries under dynamic, with a getter and setter that
 * store and return the reference unchanged.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

/**
 * 动态列表
 */

public class FriendDiaryResultBean {

    private List<FriendDynamicBean> dynamic;

    public List<FriendDynamicBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<FriendDynamicBean> dynamic) {
        this.dynamic = dynamic;
    }
}
