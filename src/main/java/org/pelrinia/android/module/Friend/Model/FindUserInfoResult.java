/*
 * Response wrapper holding a list of FindUserInfoList entries in result, exposed by a getter and
 * setter that pass the reference through as is.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 查询用户信息
 */

public class FindUserInfoResult extends BaseModel {

    private List<FindUserInfoList> result;

    public List<FindUserInfoList> getResult() {
        return result;
    }

    public void setResult(List<FindUserInfoList> result) {
        this.result = result;
    }
}
