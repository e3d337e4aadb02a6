/*
 * Holds two separate counts, draft_nums and total_nums, plus a dynamic list typed with
 * AttentionRecommendBean from the Attention module; it does not extend BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

public class UserNoteBean {

    /**
     * Both counts are independent ints defaulting to 0; neither is computed from the list.
     */
    private int draft_nums;
    private int total_nums;
    private List<AttentionRecommendBean> dynamic;

    public int getDraft_nums() {
        return draft_nums;
    }

    public void setDraft_nums(int draft_nums) {
        this.draft_nums = draft_nums;
    }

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
