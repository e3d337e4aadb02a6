/*
 * Extends BaseModel with one MemberDynamicResultBean result, which is null until set and returned
 * by reference from getResult.
 */
package org.pelrinia.android.module.Crowd.Model;

import org.melrodor.mvp.base.BaseModel;

public class MemberDynamicResult extends BaseModel {
    private MemberDynamicResultBean result;

    public MemberDynamicResultBean getResult() {
        return result;
    }

    public void setResult(MemberDynamicResultBean result) {
        this.result = result;
    }
}
