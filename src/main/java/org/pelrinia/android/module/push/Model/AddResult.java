/*
 * Response wrapper whose ResultBean carries a topic's name and its int topic_id; both stay null or
 * 0 until written from outside the class.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class AddResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private int topic_id;

        public String getName() {
            return name;
        }

        public int getTopic_id() {
            return topic_id;
        }
    }
}
