/*
 * Pairs total_nums with user_topic_list, a list of MyTopicBean; both are plain stored values, so a
 * caller must set each, as neither is computed from the other.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MyTopicList extends BaseModel {

    private int total_nums;
    private List<MyTopicBean> user_topic_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<MyTopicBean> getUser_topic_list() {
        return user_topic_list;
    }

    public void setUser_topic_list(List<MyTopicBean> user_topic_list) {
        this.user_topic_list = user_topic_list;
    }
}
