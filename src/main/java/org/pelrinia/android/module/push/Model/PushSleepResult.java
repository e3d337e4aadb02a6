/*
 * Response wrapper whose result is the nested ResultBean, a flat record of punch_days,
 * daily_quotations and create_time. PushSleepPresent.getPushSleep hands the whole wrapper to the
 * view's setData, so the view unwraps it.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * 描述：晨检数据
 */
public class PushSleepResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer PushSleepResult; fields left unset stay
     * 0 or null.
     */
    public static class ResultBean {
        private int punch_days;
        private String daily_quotations;
        /**
         * Stored as an int, so it cannot hold values above Integer.MAX_VALUE.
         */
        private int create_time;

        public int getPunch_days() {
            return punch_days;
        }

        public void setPunch_days(int punch_days) {
            this.punch_days = punch_days;
        }

        public String getDaily_quotations() {
            return daily_quotations;
        }

        public void setDaily_quotations(String daily_quotations) {
            this.daily_quotations = daily_quotations;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }
    }
}
