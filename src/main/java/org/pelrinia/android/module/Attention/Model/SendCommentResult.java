/*
 * Wraps the reply to sending a comment: BaseModel plus a ResultBean describing the stored comment,
 * with its id, diary and dynamic ids, author, text and times.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class SendCommentResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int author_uid;
        private String content;
        private String create_time;
        /**
         * The ids here are Strings, while BbsInfoCommentBean keeps diary_id, id and uid as ints.
         * Integer.parseInt bridges them and throws NumberFormatException on text that isn't a
         * number.
         */
        private String diary_id;
        private String dynamic_id;
        private String id;
        private long timestamp;
        private String uid;
        private String update_time;

        public int getAuthor_uid() {
            return author_uid;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDiary_id() {
            return diary_id;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public String getId() {
            return id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
