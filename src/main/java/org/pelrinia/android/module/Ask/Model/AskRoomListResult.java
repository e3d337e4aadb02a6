/*
 * A response model: the outer object holds total_nums alongside result, and the list of
 * AskRoomListBean items sits one level down, inside result as answer_room_list.
 */
package org.pelrinia.android.module.Ask.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public  class AskRoomListResult  extends BaseModel {

    private ResultBean result;
    private int total_nums;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public static class ResultBean {
        private List<AskRoomListBean> answer_room_list;

        /**
         * Returns null, not an empty list, until the list has been set, so callers must check
         * before iterating.
         */
        public List<AskRoomListBean> getAnswer_room_list() {
            return answer_room_list;
        }

        public void setAnswer_room_list(List<AskRoomListBean> answer_room_list) {
            this.answer_room_list = answer_room_list;
        }

    }
}
