/*
 * Holds a page of AttentionRecommendBean items in dynamic alongside a separate total_nums count;
 * nothing here keeps the count equal to the list size.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

public class AttentionRecommendList {

    private int total_nums;
    private List<AttentionRecommendBean> dynamic;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<AttentionRecommendBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<AttentionRecommendBean> dynamic) {
        this.dynamic = dynamic;
    }
}
