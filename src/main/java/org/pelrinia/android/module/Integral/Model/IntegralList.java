/*
 * Holds the points summary: a check-in count, total points, a status code for today's check-in, a
 * daily quotation string and a list of IntegralBean entries. Each field has a plain getter and
 * setter with no checks.
 */
package org.pelrinia.android.module.Integral.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class IntegralList extends BaseModel {

    private int check_in_nums;
    private int total_points;
    private int today_check_in_status;
    private String daily_quotations;
    /**
     * Stays null until set, and getList returns the stored reference itself, so a caller that
     * changes it changes this object's list.
     */
    private List<IntegralBean> list;

    public int getCheck_in_nums() {
        return check_in_nums;
    }

    public void setCheck_in_nums(int check_in_nums) {
        this.check_in_nums = check_in_nums;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public int getToday_check_in_status() {
        return today_check_in_status;
    }

    public void setToday_check_in_status(int today_check_in_status) {
        this.today_check_in_status = today_check_in_status;
    }

    public String getDaily_quotations() {
        return daily_quotations;
    }

    public void setDaily_quotations(String daily_quotations) {
        this.daily_quotations = daily_quotations;
    }

    public List<IntegralBean> getList() {
        return list;
    }

    public void setList(List<IntegralBean> list) {
        this.list = list;
    }

}
