/*
 * Wraps the list of RenZhengInfoBean items returned by the geRenZhengInfo call, alongside the
 * fields BaseModel carries.
 */
package org.pelrinia.android.module.renzheng.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class RenZhengInfoResult extends BaseModel {

    private List<RenZhengInfoBean> result;

    public List<RenZhengInfoBean> getResult() {
        return result;
    }

    public void setResult(List<RenZhengInfoBean> result) {
        this.result = result;
    }
}
