/*
 * Carries one GiftCardList in result; the setter stores the reference it is given, without copying
 * or validating it.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class GiftCardResult extends BaseModel {
    private GiftCardList result;

    public GiftCardList getResult() {
        return result;
    }

    public void setResult(GiftCardList result) {
        this.result = result;
    }
}
