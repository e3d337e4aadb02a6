package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Friend requests waiting for an answer (message/new_friend): how many, and who sent the latest;
 * result is null when none waits.
 */
public class FriendsMsgResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int nums;
        private String nickname;
        private String avatar;
        /** Epoch seconds. */
        private long time;

        public int getNums() {
            return nums;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getTime() {
            return time;
        }
    }
}
