/*
 * Response wrapper on BaseModel whose result field carries a HomeList, null until setResult is
 * called.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class HomeResult extends BaseModel {

    private HomeList result;

    public HomeList getResult() {
        return result;
    }

    public void setResult(HomeList result) {
        this.result = result;
    }

}
