/*
 * Response model wrapping one HomeAdBean as its result; result is null until set.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class HomeAdResult extends BaseModel {
    private HomeAdBean result;

    public HomeAdBean getResult() {
        return result;
    }

    public void setResult(HomeAdBean result) {
        this.result = result;
    }
}
