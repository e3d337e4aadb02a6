/*
 * Holds total_nums and a dynamic list of UserDynamicList, and overrides toString to print both.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class UserDynamicBean {

    private int total_nums;
    private List<UserDynamicList> dynamic;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<UserDynamicList> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<UserDynamicList> dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Prints both fields, e.g. total_nums 3 with dynamic unset gives UserDynamicBean{total_nums=3,
     * dynamic=null}; a set list appears through its own toString.
     */
    @Override
    public String toString() {
        return "UserDynamicBean{" +
                "total_nums=" + total_nums +
                ", dynamic=" + dynamic +
                '}';
    }
}
