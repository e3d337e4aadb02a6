/*
 * Extends BaseModel with a list of RoomRemoveList as its result; the getter returns the stored
 * list, null until set.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class RoomRemoveResult extends BaseModel {
    private List<RoomRemoveList> result;

    public List<RoomRemoveList> getResult() {
        return result;
    }

    public void setResult(List<RoomRemoveList> result) {
        this.result = result;
    }
}
