/*
 * Wraps the reply to sending a reply: BaseModel plus a ResultBean with the new reply's id, the
 * comment_id and parent_id it hangs under, from_uid and to_uid, the text and the times.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class SendReplyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Every id is a String; only timestamp is numeric, as a long.
         */
        private String comment_id;
        private String content;
        private String create_time;
        private String from_uid;
        private String id;
        private String parent_id;
        private long timestamp;
        private String to_uid;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getTo_uid() {
            return to_uid;
        }
    }
}
