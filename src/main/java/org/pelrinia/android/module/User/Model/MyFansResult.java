/*
 * Wraps one MyFansList in result, extending BaseModel with nothing else.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyFansResult extends BaseModel {
    private MyFansList result;

    public MyFansList getResult() {
        return result;
    }

    public void setResult(MyFansList result) {
        this.result = result;
    }

}
