/*
 * Holds a member count alongside a list of TogetherStudyBean members.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class TogetherStudyList {

    /**
     * Set independently of member, so it need not equal member.size(); member is null until set.
     */
    private int together_nums;
    private List<TogetherStudyBean> member;

    public int getTogether_nums() {
        return together_nums;
    }

    public void setTogether_nums(int together_nums) {
        this.together_nums = together_nums;
    }

    public List<TogetherStudyBean> getMember() {
        return member;
    }

    public void setMember(List<TogetherStudyBean> member) {
        this.member = member;
    }
}
