/*
 * Holds one page of pushed ask rooms. total_nums is a count set on its own, apart from
 * answer_room_list, so the list's size need not equal total_nums.
 */
package org.pelrinia.android.module.Ask.Model;

import java.util.List;

public class PushAskRoomList {
   private int total_nums;
   private List<PushAskRoomBean> answer_room_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<PushAskRoomBean> getAnswer_room_list() {
        return answer_room_list;
    }

    public void setAnswer_room_list(List<PushAskRoomBean> answer_room_list) {
        this.answer_room_list = answer_room_list;
    }
}
