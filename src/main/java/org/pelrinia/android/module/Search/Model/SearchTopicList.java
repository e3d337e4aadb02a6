/*
 * Holds one page of topic search hits as SearchTopicBean items, together with the total_nums count
 * returned with them.
 */
package org.pelrinia.android.module.Search.Model;

import java.util.List;

public class SearchTopicList {

    private int total_nums;
    private List<SearchTopicBean> list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<SearchTopicBean> getList() {
        return list;
    }

    public void setList(List<SearchTopicBean> list) {
        this.list = list;
    }


}
