/*
 * BaseModel response with today's study totals: today_study_minute is a double, so fractional
 * minutes are kept, and today_study_num is an int count.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class TodayTimeResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double today_study_minute;
        private int today_study_num;

        public double getToday_study_minute() {
            return today_study_minute;
        }

        public int getToday_study_num() {
            return today_study_num;
        }
    }
}
