/*
 * Pairs a total_nums count with a feedback_list of FeedBackBean, with no link between them.
 * toString prints both; an unset list appears as feedback_list=null and an unset count as
 * total_nums=0.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class FeedBackList {

    private int total_nums;
    private List<FeedBackBean> feedback_list;

    @Override
    public String toString() {
        return "FeedBackList{" +
                "total_nums=" + total_nums +
                ", feedback_list=" + feedback_list +
                '}';
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<FeedBackBean> getFeedback_list() {
        return feedback_list;
    }

    public void setFeedback_list(List<FeedBackBean> feedback_list) {
        this.feedback_list = feedback_list;
    }
}
