/*
 * One room the user has published. It has the list fields of a room plus a planned end time, an
 * audit status and a reason string, the tag both as an id and as a nested name, and a creator with
 * an avatar. There are no setters, so each instance holds exactly what was parsed.
 */
package org.pelrinia.android.module.Ask.Model;

public class PushAskRoomBean {
    /**
     * The status values are not interpreted in this class; reason is a free string stored beside
     * the status.
     */
    private int audit_status;
    private CreateUserBean create_user;
    private EducationBean education;
    private int id;
    private int live_status;
    private int participants_nums;
    /**
     * Start and end are plain ints, so a caller that needs a length must subtract them itself.
     */
    private int plan_end_time;
    private int plan_start_time;
    private String reason;
    private String scope_of_answer;
    private TagBean tag;
    private int tag_id;
    private String title_name;

    public int getAudit_status() {
        return audit_status;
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

    public int getLive_status() {
        return live_status;
    }

    public int getParticipants_nums() {
        return participants_nums;
    }

    public int getPlan_end_time() {
        return plan_end_time;
    }

    public int getPlan_start_time() {
        return plan_start_time;
    }

    public String getReason() {
        return reason;
    }

    public String getScope_of_answer() {
        return scope_of_answer;
    }

    public TagBean getTag() {
        return tag;
    }

    public int getTag_id() {
        return tag_id;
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

    /**
     * Unlike the room list's creator, this creator also carries an avatar URL.
     */
    public static class CreateUserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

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
