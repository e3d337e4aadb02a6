/*
 * Extends BaseModel with a single result holding a FansList; result stays null until set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class FansResult extends BaseModel {

    private FansList result;

    public FansList getResult() {
        return result;
    }

    public void setResult(FansList result) {
        this.result = result;
    }
}
