/*
 * Carries a RoomLiveInit as its result on top of BaseModel; the accessors store and return it
 * unchanged.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class LiveResultBean extends BaseModel {
    private RoomLiveInit result;

    public RoomLiveInit getResult() {
        return result;
    }

    public void setResult(RoomLiveInit result) {
        this.result = result;
    }
}
