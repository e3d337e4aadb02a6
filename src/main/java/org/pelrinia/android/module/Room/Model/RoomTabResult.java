/*
 * Extends BaseModel with a list of RoomTabList as its result, stored and returned by reference.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class RoomTabResult extends BaseModel {
    private List<RoomTabList> result;

    public List<RoomTabList> getResult() {
        return result;
    }

    public void setResult(List<RoomTabList> result) {
        this.result = result;
    }
}
