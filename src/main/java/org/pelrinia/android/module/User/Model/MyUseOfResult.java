/*
 * Holds a single MyUseOfList in result, extending BaseModel with just this one field.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyUseOfResult extends BaseModel {

    private MyUseOfList result;

    public MyUseOfList getResult() {
        return result;
    }

    public void setResult(MyUseOfList result) {
        this.result = result;
    }
}
