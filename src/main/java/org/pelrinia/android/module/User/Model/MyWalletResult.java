/*
 * Wraps one MyWalletList in result, so this BaseModel subclass carries the non-BaseModel list
 * holder.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyWalletResult extends BaseModel {

    private MyWalletList result;

    public MyWalletList getResult() {
        return result;
    }

    public void setResult(MyWalletList result) {
        this.result = result;
    }
}
