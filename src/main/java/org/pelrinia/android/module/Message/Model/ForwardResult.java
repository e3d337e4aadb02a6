/*
 * Extends BaseModel with a single result holding a ForwardList; result stays null until set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class ForwardResult extends BaseModel {

    private ForwardList result;

    public ForwardList getResult() {
        return result;
    }

    public void setResult(ForwardList result) {
        this.result = result;
    }
}
