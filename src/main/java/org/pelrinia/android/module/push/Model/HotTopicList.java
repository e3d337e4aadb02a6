/*
 * Holds a topic list with a total count; HotTopicResult and SearchTopicResult both carry it as
 * their result, so hot and searched topics share one shape.
 */
package org.pelrinia.android.module.push.Model;

import java.util.List;

/**
 * 描述：热门话题
 */
public class HotTopicList {
    private int total_nums;
    private List<HotTopicBean> topic;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<HotTopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<HotTopicBean> topic) {
        this.topic = topic;
    }

}
