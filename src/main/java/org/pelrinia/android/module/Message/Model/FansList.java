/*
 * Plain holder pairing a total_nums count with a fan_list of FansBean. Nothing ties the two, so
 * the count may differ from the list size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class FansList {

    private int total_nums;
    private List<FansBean> fan_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<FansBean> getFan_list() {
        return fan_list;
    }

    public void setFan_list(List<FansBean> fan_list) {
        this.fan_list = fan_list;
    }
}
