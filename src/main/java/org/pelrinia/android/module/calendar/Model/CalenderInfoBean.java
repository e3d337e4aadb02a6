/*
 * Describes one exam entry: its ids, title, image, time, place, registration details, cut-off
 * line, reminder and notes, plus a list of subjects, each with a name, a time and remarks. The
 * class has only getters and no constructor that sets anything. Every field therefore keeps its
 * Java default, null or 0, unless it is written from outside the class.
 */
package org.pelrinia.android.module.calendar.Model;

import java.util.List;

public class CalenderInfoBean {
    private String address;
    private String content;
    private int examination_id;
    private String examination_img;
    /**
     * This is the only long field here; find_examination_time is a separate String field and is
     * not derived from this one.
     */
    private long examination_time;
    private String find_examination_time;
    private String fractional_line;
    private String introduce;
    /**
     * is_specific, is_unified and is_use are plain ints, and nothing here limits them to 0 or 1.
     */
    private int is_specific;
    private int is_unified;
    private int is_use;
    private String registrat_address;
    private String registrat_condition;
    private String registrat_cost;
    private String registrat_time;
    private String remarks;
    private String remind_time;
    /**
     * This list is null rather than empty when no subjects were set, so code that iterates it
     * needs a null check.
     */
    private List<SubjectBean> subject;
    private String title;
    private int type;
    private int user_examination_id;
    private String week;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public int getExamination_id() {
        return examination_id;
    }

    public String getExamination_img() {
        return examination_img;
    }

    public long getExamination_time() {
        return examination_time;
    }

    public String getFind_examination_time() {
        return find_examination_time;
    }

    public String getFractional_line() {
        return fractional_line;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIs_specific() {
        return is_specific;
    }

    public int getIs_unified() {
        return is_unified;
    }

    public int getIs_use() {
        return is_use;
    }

    public String getRegistrat_address() {
        return registrat_address;
    }

    public String getRegistrat_condition() {
        return registrat_condition;
    }

    public String getRegistrat_cost() {
        return registrat_cost;
    }

    public String getRegistrat_time() {
        return registrat_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUser_examination_id() {
        return user_examination_id;
    }

    public String getWeek() {
        return week;
    }

    /**
     * One subject within the exam. All three of its values are Strings, including the time, so
     * nothing here parses or orders subjects by time.
     */
    public static class SubjectBean {
        private String subject_name;
        private String subject_remarks;
        private String subject_time;

        public String getSubject_name() {
            return subject_name;
        }

        public String getSubject_remarks() {
            return subject_remarks;
        }

        public String getSubject_time() {
            return subject_time;
        }
    }
}
