/*
 * Describes one weekly examination: its id, image, title, week label, a time value and two int
 * flags, is_specific and is_unified. Every field is read only through its getter. The flags are
 * plain ints, so callers must compare them to numbers themselves.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyExaminationListBean {
    private int examination_id;
    private String examination_img;
    private int examination_time;
    private int is_specific;
    private int is_unified;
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

    public int getIs_specific() {
        return is_specific;
    }

    public int getIs_unified() {
        return is_unified;
    }

    public String getTitle() {
        return title;
    }

    public String getWeek() {
        return week;
    }
}
