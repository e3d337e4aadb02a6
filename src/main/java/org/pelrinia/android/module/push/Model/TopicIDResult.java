/*
 * Reply model built on BaseModel. Its result object holds a string id and a string name, both read
 * through getResult().
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class TopicIDResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
