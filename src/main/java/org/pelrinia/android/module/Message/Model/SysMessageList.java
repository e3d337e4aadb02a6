/*
 * Pairs a total count with a list of SysMessageBean entries; the count is stored separately and is
 * not derived from the list's size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class SysMessageList {

    private int total_nums;
    private List<SysMessageBean> aide_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<SysMessageBean> getAide_list() {
        return aide_list;
    }

    public void setAide_list(List<SysMessageBean> aide_list) {
        this.aide_list = aide_list;
    }
}
