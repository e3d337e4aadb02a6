/*
 * Extends BaseModel with a list of RoomListList as its result; an unset list reads null, not
 * empty.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class RoomListResult extends BaseModel {
    private List<RoomListList> result;

    public List<RoomListList> getResult() {
        return result;
    }

    public void setResult(List<RoomListList> result) {
        this.result = result;
    }
}
