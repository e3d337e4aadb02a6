/*
 * Wraps one DynamicLikeList in result; result stays null until setResult is called.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class DynamicLikeResult extends BaseModel {

    private DynamicLikeList result;

    public DynamicLikeList getResult() {
        return result;
    }

    public void setResult(DynamicLikeList result) {
        this.result = result;
    }
}
