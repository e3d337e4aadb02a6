/*
 * BaseModel response whose result holds only a room_id. It has the same shape as
 * InvitationCodeResult but is a separate type.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class SetupRoomResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int room_id;

        public int getRoom_id() {
            return room_id;
        }
    }
}
