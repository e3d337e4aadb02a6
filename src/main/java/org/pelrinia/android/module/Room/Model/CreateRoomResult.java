/*
 * BaseModel response whose result pairs an untyped room object with an integer room_id.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class CreateRoomResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * This field is declared as Object, so callers must cast it before reading any room field.
         */
        private Object room;
        private int room_id;

        public Object getRoom() {
            return room;
        }

        public int getRoom_id() {
            return room_id;
        }
    }
}
