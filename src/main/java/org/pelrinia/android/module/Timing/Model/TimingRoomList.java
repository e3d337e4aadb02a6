/*
 * Carries a page of TimingRoomBean entries with a total count and a now_time value; unlike
 * TimeTodoResult it is not Serializable.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class TimingRoomList {

    /**
     * Set independently of list, so it need not match list.size(), and list stays null until
     * setList runs.
     */
    private int total_nums;
    private int now_time;
    private List<TimingRoomBean> list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<TimingRoomBean> getList() {
        return list;
    }

    public void setList(List<TimingRoomBean> list) {
        this.list = list;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }
}
