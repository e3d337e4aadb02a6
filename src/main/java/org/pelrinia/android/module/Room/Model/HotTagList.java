/*
 * Pairs a total count with a list of HotTagBean entries; the list getter returns the stored
 * reference, and total_nums is not checked against the list's size.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class HotTagList {
    private int total_nums;
    private List<HotTagBean> tag_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<HotTagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<HotTagBean> tag_list) {
        this.tag_list = tag_list;
    }
}
