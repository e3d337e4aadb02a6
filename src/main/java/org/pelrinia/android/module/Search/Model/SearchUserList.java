/*
 * Holds one page of user search hits as SearchUserBean items with a total_nums count;
 * SearchsUserFragment reads only the list and treats null or empty as the end of paging.
 */
package org.pelrinia.android.module.Search.Model;

import java.util.List;

public class SearchUserList {

    private int total_nums;
    private List<SearchUserBean> list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<SearchUserBean> getList() {
        return list;
    }

    public void setList(List<SearchUserBean> list) {
        this.list = list;
    }

}
