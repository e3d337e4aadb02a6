/*
 * Pairs a count, total_nums, with a list of BlackLsitBean entries; the two are set independently,
 * so nothing ties total_nums to the list size.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class BlackLsitList extends BaseModel {

    private int total_nums;
    private List<BlackLsitBean> black_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<BlackLsitBean> getBlack_list() {
        return black_list;
    }

    public void setBlack_list(List<BlackLsitBean> black_list) {
        this.black_list = black_list;
    }
}
