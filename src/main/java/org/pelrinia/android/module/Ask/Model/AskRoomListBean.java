/*
 * One Q&A room in a list: the creator id and nested creator nickname, the school, the tag name,
 * the title, the answer scope, the planned start time, the live status, the participant count and
 * a booking flag. Each nested bean carries a single string, and like every object field it stays
 * null until filled.
 */
package org.pelrinia.android.module.Ask.Model;

public class AskRoomListBean {
    private int create_uid;
    private CreateUserBean create_user;
    private EducationBean education;
    private int id;
    private int is_appt;
    private int live_status;
    private int participants_nums;
    /**
     * The planned start is a plain int; nothing here converts it to a date.
     */
    private int plan_start_time;
    private String scope_of_answer;
    private TagBean tag;
    private String title_name;

    public int getCreate_uid() {
        return create_uid;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public EducationBean getEducation() {
        return education;
    }

    public int getId() {
        return id;
    }

    public int getIs_appt() {
        return is_appt;
    }

    /**
     * is_appt is the only field with a setter, so a caller can change the booking state of a shown
     * item in place.
     */
    public void setIs_appt(int is_appt) {
        this.is_appt = is_appt;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getParticipants_nums() {
        return participants_nums;
    }

    public int getPlan_start_time() {
        return plan_start_time;
    }

    public String getScope_of_answer() {
        return scope_of_answer;
    }

    public TagBean getTag() {
        return tag;
    }

    public String getTitle_name() {
        return title_name;
    }

    public static class TagBean {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }

    public static class CreateUserBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    public static class EducationBean {
        private String school_name;

        public String getSchool_name() {
            return school_name;
        }
    }
}
