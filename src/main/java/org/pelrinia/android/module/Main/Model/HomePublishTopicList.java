/*
 * Holds a response whose result object carries a list of HomePublishTopicBean entries, a total
 * count and a day value, on top of whatever BaseModel supplies.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class HomePublishTopicList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Payload under result. None of its fields are initialized, so topic is null and both ints are
     * 0 until the setters run. total_nums is stored as given and is never checked against the size
     * of topic.
     */
    public static class ResultBean {

        private int total_nums;
        private List<HomePublishTopicBean> topic;
        private int day;

        public int getTotal_nums() {
            return total_nums;
        }

        public void setTotal_nums(int total_nums) {
            this.total_nums = total_nums;
        }

        public List<HomePublishTopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<HomePublishTopicBean> topic) {
            this.topic = topic;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
