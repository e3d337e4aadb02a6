/*
 * Plain holder pairing a total_nums count with a forward_list of ForwardBean. The two are set
 * separately, so the count may not match the list size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class ForwardList {

    private int total_nums;
    private List<ForwardBean> forward_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<ForwardBean> getForward_list() {
        return forward_list;
    }

    public void setForward_list(List<ForwardBean> forward_list) {
        this.forward_list = forward_list;
    }
}
