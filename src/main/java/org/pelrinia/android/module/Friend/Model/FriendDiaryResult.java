/*
 * Response wrapper whose result is a list of FriendDynamicBean entries, held and returned by
 * reference through a plain getter and setter.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class FriendDiaryResult extends BaseModel {
    private List<FriendDynamicBean> result;

    public List<FriendDynamicBean> getResult() {
        return result;
    }

    public void setResult(List<FriendDynamicBean> result) {
        this.result = result;
    }
}
