/*
 * BaseModel response whose result wraps room_list, a list of RoomOfficialBean. Either the result
 * or the list can be null if it was not filled.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class RoomOfficialList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RoomOfficialBean> room_list;

        public List<RoomOfficialBean> getRoom_list() {
            return room_list;
        }
    }
}
