/*
 * Pairs today's study amount and the total amount, each both as an int count and as a time String.
 * The two forms are set independently, so nothing keeps a count in step with its text.
 */
package org.pelrinia.android.module.Timing.Model;

public class StudyRecordInfo {
    /**
     * If the setters are never called, the ints stay at 0 and the time Strings stay null.
     */
    private int today_num;    //0,      //今天数量-单位分钟
    private String today_time;     //"00:00:00",    //今天时间-显示为00:00
    private int total_num;    //0,    //总数量-单位分钟
    private String total_time;    //"00:00:00"   //总时间-显示为00:00

    public int getToday_num() {
        return today_num;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }

    public String getToday_time() {
        return today_time;
    }

    public void setToday_time(String today_time) {
        this.today_time = today_time;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }
}
