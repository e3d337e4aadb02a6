/*
 * Wraps one response whose nested ResultBean has the same total_nums, now_time and list shape as
 * TimingRoomList. Its list holds TogetherTimeBean entries instead, so the two types cannot be used
 * in place of each other.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class TogetherStudyRoomResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without an outer instance; it is not
     * Serializable.
     */
    public static class ResultBean {
        /**
         * total_nums is stored separately from list, so the two may disagree, and list is null
         * until setList runs.
         */
        private int total_nums;
        private int now_time;
        private List<TogetherTimeBean> list;

        public int getTotal_nums() {
            return total_nums;
        }

        public void setTotal_nums(int total_nums) {
            this.total_nums = total_nums;
        }

        public List<TogetherTimeBean> getList() {
            return list;
        }

        public void setList(List<TogetherTimeBean> list) {
            this.list = list;
        }
        public int getNow_time() {
            return now_time;
        }

        public void setNow_time(int now_time) {
            this.now_time = now_time;
        }
    }
}
