/*
 * Pairs a list of MemberDynamicListBean entries with an int total_nums and an int current_time.
 * total_nums is stored as given rather than counted from the dynamic list, so the two can differ.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

public class MemberDynamicResultBean {

    private int total_nums;
    private int current_time;
    private List<MemberDynamicListBean> dynamic;

    public List<MemberDynamicListBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<MemberDynamicListBean> dynamic) {
        this.dynamic = dynamic;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public int getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(int current_time) {
        this.current_time = current_time;
    }

}
