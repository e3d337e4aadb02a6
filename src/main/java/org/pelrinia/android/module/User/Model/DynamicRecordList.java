/*
 * Same shape as DynamicLikeList but for DynamicRecordBean items: a total_nums count and a list,
 * not extending BaseModel, with no check that they agree.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class DynamicRecordList {

    private int total_nums;
    private List<DynamicRecordBean> dynamic;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<DynamicRecordBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<DynamicRecordBean> dynamic) {
        this.dynamic = dynamic;
    }
}
