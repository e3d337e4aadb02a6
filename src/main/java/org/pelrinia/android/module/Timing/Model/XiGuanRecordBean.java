/*
 * Holds one named entry's figures for a day: minutes spent, current and planned quantities, a
 * daily count and a percentage. Every field is set independently, and nothing here derives
 * percentage from the quantities.
 */
package org.pelrinia.android.module.Timing.Model;

public class XiGuanRecordBean {

    private String name;
    /**
     * A double, so fractional minutes are kept.
     */
    private double actual_minute;
    /**
     * Both quantities are ints, so a ratio computed straight from them truncates: 3 / 5 gives 0
     * unless one side is cast to double first, and a plan of 0 makes int division throw
     * ArithmeticException.
     */
    private int current_completed_quantity;
    private int plan_completed_quantity;
    private int today_num;
    /**
     * Accepts any double; the setter enforces no range.
     */
    private double percentage;//达成率

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getActual_minute() {
        return actual_minute;
    }

    public void setActual_minute(double actual_minute) {
        this.actual_minute = actual_minute;
    }

    public int getCurrent_completed_quantity() {
        return current_completed_quantity;
    }

    public void setCurrent_completed_quantity(int current_completed_quantity) {
        this.current_completed_quantity = current_completed_quantity;
    }

    public int getPlan_completed_quantity() {
        return plan_completed_quantity;
    }

    public void setPlan_completed_quantity(int plan_completed_quantity) {
        this.plan_completed_quantity = plan_completed_quantity;
    }

    public int getToday_num() {
        return today_num;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
