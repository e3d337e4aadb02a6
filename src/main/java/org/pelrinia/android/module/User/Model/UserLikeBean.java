/*
 * Pairs total_nums with a dynamic list whose element type, AttentionRecommendBean, comes from the
 * Attention module; it does not extend BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

public class UserLikeBean {

    /**
     * Starts at 0 and is never derived from dynamic.size().
     */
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
