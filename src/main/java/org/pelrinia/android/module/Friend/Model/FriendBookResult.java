/*
 * Response wrapper whose result field is a list of FriendStudyListBean entries, stored and
 * returned by reference with no copying or checks.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class FriendBookResult extends BaseModel {
    private List<FriendStudyListBean> result;

    public List<FriendStudyListBean> getResult() {
        return result;
    }

    public void setResult(List<FriendStudyListBean> result) {
        this.result = result;
    }
}
