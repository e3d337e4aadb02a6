/*
 * Combines total_nums with fan_list, a list of MyFansBean; the count is stored separately and is
 * not derived from fan_list.size().
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyFansList extends BaseModel {

    private int total_nums;
    private List<MyFansBean> fan_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<MyFansBean> getFan_list() {
        return fan_list;
    }

    public void setFan_list(List<MyFansBean> fan_list) {
        this.fan_list = fan_list;
    }
}
