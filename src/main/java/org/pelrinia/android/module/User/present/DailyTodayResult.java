package org.pelrinia.android.module.User.present;

import org.melrodor.mvp.base.BaseModel;

/**
 * points/today: the points that today's check-in gives (or gave) and whether it is done.
 */
public class DailyTodayResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int point;
        private int is_checkin;

        public int getPoint() {
            return point;
        }

        public int getIs_checkin() {
            return is_checkin;
        }
    }
}
