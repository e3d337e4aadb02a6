/*
 * Plain holder pairing a total_nums count with an apply_list of ApplyFriendsBean. Nothing ties the
 * two together, so the count need not equal the list size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class ApplyFriendsList {

    private int total_nums;
    private List<ApplyFriendsBean> apply_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<ApplyFriendsBean> getApply_list() {
        return apply_list;
    }

    public void setApply_list(List<ApplyFriendsBean> apply_list) {
        this.apply_list = apply_list;
    }
}
