package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * The assistant's latest notice (message/latest_aide) and how many are unread; result is null when
 * there is none.
 */
public class NewSysMsgResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        /** Epoch seconds. */
        private long time;
        private int unread_nums;

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public int getUnread_nums() {
            return unread_nums;
        }
    }
}
