/*
 * Extends BaseModel with a single RoomListCateList result, held by reference through plain
 * accessors.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class RoomListCateResult extends BaseModel {
    private RoomListCateList result;

    public RoomListCateList getResult() {
        return result;
    }

    public void setResult(RoomListCateList result) {
        this.result = result;
    }
}
