/*
 * Pairs a count, total_nums, with a list of RoomVipListBean entries. The two are set
 * independently, so the count is never checked against the list size.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class RoomVipListList {

    private int total_nums;
    private List<RoomVipListBean> room;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<RoomVipListBean> getRoom() {
        return room;
    }

    /**
     * The list reference is stored as given and may be null.
     */
    public void setRoom(List<RoomVipListBean> room) {
        this.room = room;
    }
}
