/*
 * Couples a total_nums count with a list of DynamicLikeBean items; it does not extend BaseModel,
 * so it carries only these two fields.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class DynamicLikeList {

    private int total_nums;
    private List<DynamicLikeBean> dynamic;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<DynamicLikeBean> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<DynamicLikeBean> dynamic) {
        this.dynamic = dynamic;
    }
}
