/*
 * A dated entry with a title and image. Year, month, day and week are separate fields, and
 * examination_time is its own int, so nothing here combines them into one date.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeRecommendCalnedar implements Serializable {
    private int day;
    private int examination_id;
    private String examination_img;
    private int examination_time;
    private int month;
    private String title;
    /**
     * The week is a String, while the other date parts are ints.
     */
    private String week;
    private int year;

    public int getDay() {
        return day;
    }

    public int getExamination_id() {
        return examination_id;
    }

    public String getExamination_img() {
        return examination_img;
    }

    public int getExamination_time() {
        return examination_time;
    }

    public int getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public String getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }
}
