/*
 * Wraps a RoomVipListList as the result payload of a BaseModel subclass; result stays null until
 * setResult is called.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class RoomVipListResult extends BaseModel {

    private RoomVipListList result;

    public RoomVipListList getResult() {
        return result;
    }

    public void setResult(RoomVipListList result) {
        this.result = result;
    }
}
