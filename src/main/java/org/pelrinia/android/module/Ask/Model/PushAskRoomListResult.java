/*
 * A BaseModel wrapper whose result field carries a PushAskRoomList; getResult returns null until
 * setResult is called.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.base.BaseModel;

public class PushAskRoomListResult extends BaseModel {
    private PushAskRoomList result;

    public PushAskRoomList getResult() {
        return result;
    }

    public void setResult(PushAskRoomList result) {
        this.result = result;
    }
}
