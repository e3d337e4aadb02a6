/*
 * Wraps a topic header response: BaseModel plus a ResultBean with the topic name, a background
 * image url, an attention count, a hot_key int and the viewer's user_attention value.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class TopicResult extends BaseModel {
    private ResultBean result;

    /**
     * Null when the response had no result; all ResultBean fields are read-only.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int attention_nums;
        private String back_img_url;
        private int hot_key;
        private String name;
        private int user_attention;

        public int getAttention_nums() {
            return attention_nums;
        }

        public String getBack_img_url() {
            return back_img_url;
        }

        public int getHot_key() {
            return hot_key;
        }

        public String getName() {
            return name;
        }

        public int getUser_attention() {
            return user_attention;
        }
    }
}
