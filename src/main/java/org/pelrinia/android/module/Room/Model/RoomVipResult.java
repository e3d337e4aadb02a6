/*
 * Wraps a RoomVipList as the result payload of a BaseModel subclass; result stays null until
 * setResult is called.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class RoomVipResult extends BaseModel {

    private RoomVipList result;

    public RoomVipList getResult() {
        return result;
    }

    public void setResult(RoomVipList result) {
        this.result = result;
    }
}
