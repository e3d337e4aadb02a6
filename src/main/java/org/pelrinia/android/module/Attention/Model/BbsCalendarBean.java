/*
 * A read-only, Serializable entry for an exam calendar: an id, image, time, count, title and week
 * label.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class BbsCalendarBean implements Serializable {
    private int examination_id;
    private String examination_img;
    /**
     * Held as an int, while week is a separate String, so the two are stored independently.
     */
    private int examination_time;
    private int nums;
    private String title;
    private String week;

    public int getExamination_id() {
        return examination_id;
    }

    public String getExamination_img() {
        return examination_img;
    }

    public int getExamination_time() {
        return examination_time;
    }

    public int getNums() {
        return nums;
    }

    public String getTitle() {
        return title;
    }

    public String getWeek() {
        return week;
    }
}
