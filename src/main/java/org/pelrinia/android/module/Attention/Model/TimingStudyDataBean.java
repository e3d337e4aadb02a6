/*
 * Holds a timed study session's data: ids, a name, open and close times as strings, counts and
 * member avatars. All fields are read-only here.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;
import java.util.List;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberAvatarBean;

public class TimingStudyDataBean implements Serializable {
    /**
     * Avatars come in four shapes: plain strings in avatar, one string in crowds_avatar,
     * CrowdMemberAvatarBean items in get_member_avatar and MemberBean items in member. Each getter
     * returns only its own field, so code that shows avatars must read the one that was filled.
     */
    private List<String> avatar;
    private String close_time;
    private String crowds_avatar;
    private int current_study_sum;
    private List<CrowdMemberAvatarBean> get_member_avatar;
    private String group_id;
    private int id;
    private List<MemberBean> member;
    private String name;
    private String open_time;
    /**
     * room_id and timing_room_id are separate ints, and group_id is a String next to the int id.
     */
    private int room_id;
    private int timing_room_id;
    private int total_nums;

    public List<String> getAvatar() {
        return avatar;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    public int getCurrent_study_sum() {
        return current_study_sum;
    }

    public List<CrowdMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getTiming_room_id() {
        return timing_room_id;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public static class MemberBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
