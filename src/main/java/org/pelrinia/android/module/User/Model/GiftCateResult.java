/*
 * Holds one GiftCateList in result on top of BaseModel, read and written through getResult and
 * setResult.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class GiftCateResult extends BaseModel {

    private GiftCateList result;

    public GiftCateList getResult() {
        return result;
    }

    public void setResult(GiftCateList result) {
        this.result = result;
    }
}
