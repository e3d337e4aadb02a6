/*
 * Carries one week's combined activity figures: a diary total and counts of favourites, comments
 * and forwards as ints, plus two morning and two night values typed Object. It is a plain holder
 * with one getter and one setter per field and no logic. The field names repeat the keys of the
 * sample block below, so keep them equal to those keys if the bean is filled by name.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyDataUniteBean {

    /**
     * morning_early_date : null
     * total_morning_clockin_nums : null
     * night_early_date : null
     * total_night_clockin_nums : null
     * total_diary_sum : 10
     * fav_nums : 0
     * cmnt_nums : 0
     * forward_nums : 0
     */

    private Object morning_early_date;
    /**
     * These Object fields, with morning_early_date above, appear only as null in the sample, so a
     * reader must test for null and for the actual type before casting.
     */
    private Object total_morning_clockin_nums;
    private Object night_early_date;
    private Object total_night_clockin_nums;
    /**
     * Primitive counts start at 0 and stay 0 when never set, so a missing count reads the same as
     * a real zero.
     */
    private int total_diary_sum;
    private int fav_nums;
    private int cmnt_nums;
    private int forward_nums;

    public Object getMorning_early_date() {
        return morning_early_date;
    }

    public void setMorning_early_date(Object morning_early_date) {
        this.morning_early_date = morning_early_date;
    }

    public Object getTotal_morning_clockin_nums() {
        return total_morning_clockin_nums;
    }

    public void setTotal_morning_clockin_nums(Object total_morning_clockin_nums) {
        this.total_morning_clockin_nums = total_morning_clockin_nums;
    }

    public Object getNight_early_date() {
        return night_early_date;
    }

    public void setNight_early_date(Object night_early_date) {
        this.night_early_date = night_early_date;
    }

    public Object getTotal_night_clockin_nums() {
        return total_night_clockin_nums;
    }

    public void setTotal_night_clockin_nums(Object total_night_clockin_nums) {
        this.total_night_clockin_nums = total_night_clockin_nums;
    }

    public int getTotal_diary_sum() {
        return total_diary_sum;
    }

    public void setTotal_diary_sum(int total_diary_sum) {
        this.total_diary_sum = total_diary_sum;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public int getCmnt_nums() {
        return cmnt_nums;
    }

    public void setCmnt_nums(int cmnt_nums) {
        this.cmnt_nums = cmnt_nums;
    }

    public int getForward_nums() {
        return forward_nums;
    }

    public void setForward_nums(int forward_nums) {
        this.forward_nums = forward_nums;
    }
}
