/*
 * Wraps the unread count in a result object that has getters and setters. getResult can be null,
 * and an unread_nums that was never set reads as 0.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

/** message/unread: the user's unread notices, as the messages tab's badge counts them. */
public class UnReadCount extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int unread_nums;

        public int getUnread_nums() {
            return unread_nums;
        }

        public void setUnread_nums(int unread_nums) {
            this.unread_nums = unread_nums;
        }
    }
}
