/*
 * Nests two levels: medal_info lists MyLearningBadgeBean groups, each with its own info list,
 * while medal_nums is a separate int not computed from either list.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyLearningbadgeList extends BaseModel {

    private int medal_nums;
    private List<MyLearningBadgeBean> medal_info;

    public int getMedal_nums() {
        return medal_nums;
    }

    public void setMedal_nums(int medal_nums) {
        this.medal_nums = medal_nums;
    }

    public List<MyLearningBadgeBean> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(List<MyLearningBadgeBean> medal_info) {
        this.medal_info = medal_info;
    }
}
