/*
 * Extends BaseModel with a single ShopList, which getShopList in each presenter unwraps and passes
 * to the view's setData.
 */
package org.pelrinia.android.module.Vip.Model;

import org.melrodor.mvp.base.BaseModel;

public class ShopResult extends BaseModel {
    private ShopList result;

    public ShopList getResult() {
        return result;
    }

    public void setResult(ShopList result) {
        this.result = result;
    }
}
