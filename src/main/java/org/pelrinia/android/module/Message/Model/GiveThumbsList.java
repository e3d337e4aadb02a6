/*
 * Plain holder pairing a total_nums count with a fav_list of GiveThumbsBean. The two are set
 * separately, so the count may not match the list size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class GiveThumbsList {

    private int total_nums;
    private List<GiveThumbsBean> fav_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<GiveThumbsBean> getFav_list() {
        return fav_list;
    }

    public void setFav_list(List<GiveThumbsBean> fav_list) {
        this.fav_list = fav_list;
    }
}
