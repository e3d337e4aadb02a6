package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Unread counts of the message tab (message/interact): system notices, group notices, and the
 * comments, replies, likes, reposts and new fans received since they were last looked at, and the
 * weekly reports not yet listed.
 */
public class NewInteractModel extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int system_nums;
        private int crowd_nums;
        private int comment_nums;
        private int reply_nums;
        private int fav_nums;
        private int forward_nums;
        private int fans_nums;
        private int weekly_nums;

        public int getSystem_nums() {
            return system_nums;
        }

        public int getCrowd_nums() {
            return crowd_nums;
        }

        public int getComment_nums() {
            return comment_nums;
        }

        public int getReply_nums() {
            return reply_nums;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public int getForward_nums() {
            return forward_nums;
        }

        public int getFans_nums() {
            return fans_nums;
        }

        public int getWeekly_nums() {
            return weekly_nums;
        }
    }
}
