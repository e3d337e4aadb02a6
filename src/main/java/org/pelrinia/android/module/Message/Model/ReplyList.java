/*
 * Holds a list of ReplyBean entries and a total_nums count kept as a separate field, so the count
 * need not equal the list's size.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class ReplyList {

    private int total_nums;
    private List<ReplyBean> reply_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<ReplyBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyBean> reply_list) {
        this.reply_list = reply_list;
    }


}
