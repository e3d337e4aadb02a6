/*
 * Extends BaseModel with a list of OtherRoomBean as its result; the getter hands back the same
 * list instance the setter stored.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class OtherRoomResult extends BaseModel {
    private List<OtherRoomBean> result;

    public List<OtherRoomBean> getResult() {
        return result;
    }

    public void setResult(List<OtherRoomBean> result) {
        this.result = result;
    }
}
