/*
 * Extends BaseModel with a list of ShopPrivilegeBean entries, which each presenter's
 * getPrivilegeData unwraps and hands to the view's setPrivilegeData.
 */
package org.pelrinia.android.module.Vip.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class ShopPrivilegeResult extends BaseModel
{
    private List<ShopPrivilegeBean> result;

    public List<ShopPrivilegeBean> getResult() {
        return result;
    }

    public void setResult(List<ShopPrivilegeBean> result) {
        this.result = result;
    }
}
