/*
 * Holds a week's learning total: a count, a sum of minutes, and two flags named Minute and Hour.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyLearningSumBean {

    /**
     * Minute : true
     * Hour : true
     * learning_sum : 1
     * minute_sum : 6.31
     */

    private boolean Minute;
    /**
     * Capitalised like the sample keys Minute and Hour; their accessors are isMinute and isHour,
     * not getters.
     */
    private boolean Hour;
    private int learning_sum;
    /**
     * A double, so it may be fractional, as 6.31 is in the sample.
     */
    private double minute_sum;

    public boolean isHour() {
        return Hour;
    }

    public void setHour(boolean hour) {
        Hour = hour;
    }

    public boolean isMinute() {
        return Minute;
    }

    public void setMinute(boolean minute) {
        Minute = minute;
    }

    public int getLearning_sum() {
        return learning_sum;
    }

    public void setLearning_sum(int learning_sum) {
        this.learning_sum = learning_sum;
    }

    public double getMinute_sum() {
        return minute_sum;
    }

    public void setMinute_sum(double minute_sum) {
        this.minute_sum = minute_sum;
    }
}
