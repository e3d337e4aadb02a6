/*
 * Holds the points detail: a count, a points total and a point list of IntegralSubsidiaryBean
 * rows, the kind the two detail adapters bind.
 */
package org.pelrinia.android.module.Integral.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class IntegralSubsidiaryList extends BaseModel {

    private int total_nums;
    private int total_points;
    /**
     * Holds rows of both types together and stays null until setPoint is called.
     */
    private List<IntegralSubsidiaryBean> point;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public List<IntegralSubsidiaryBean> getPoint() {
        return point;
    }

    public void setPoint(List<IntegralSubsidiaryBean> point) {
        this.point = point;
    }
}
