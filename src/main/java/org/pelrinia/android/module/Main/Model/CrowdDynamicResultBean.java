/*
 * Holds one batch of crowd feed entries along with a total count and a current-time value.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

public class CrowdDynamicResultBean {
    /**
     * Kept as a long; the code states no unit for it.
     */
    private long current_time;
    /**
     * Set independently of the dynamic list, so this count and dynamic.size() need not match.
     */
    private int total_nums;
    private List<CrowdDynamicListBean> dynamic;

    public List<CrowdDynamicListBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<CrowdDynamicListBean> dynamic) {
        this.dynamic = dynamic;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }
}
