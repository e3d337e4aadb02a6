/*
 * Wraps one AskRoomInfoBean as result in a BaseModel subclass; result stays null until setResult
 * is called.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.base.BaseModel;

public  class AskRoomInfoResult extends BaseModel {
    private AskRoomInfoBean result;

    public AskRoomInfoBean getResult() {
        return result;
    }

    public void setResult(AskRoomInfoBean result) {
        this.result = result;
    }

}
