/*
 * Describes one room as a flat set of properties: ids, name and image URL, group id, occupancy
 * counts, open, close and current times as ints, permission flags, an invitation code, and nested
 * creator, authentication, identity, member, user, tip and tag data. Two static nested classes,
 * AuthenticationDataBean and CreateUserBean, hold the authentication and creator sub-objects. Each
 * member is a bare getter or setter with no validation or derived values, so the class keeps no
 * invariants between fields. Field declarations are scattered among the accessors; in Java their
 * position has no effect.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class RoomLiveInit {
    /**
     * Flags such as this one and the is_*_allowed fields are ints, not booleans; the class
     * attaches no meaning to their values, and an absent value reads 0.
     */
    private int is_under_age;
    private String img_url;
    private int room_id;
    private String name;
    private String group_id;
    /**
     * vacancy_num and max_num are stored independently; nothing here keeps vacancy_num at or below
     * max_num.
     */
    private int vacancy_num;
    private int type;
    /**
     * open_time, close_time and current_time are ints here, whereas RoomOfficialBean stores
     * open_time and close_time as Strings, so values do not copy across without conversion.
     */
    private int open_time;
    private int popularity_value;

    public int getPopularity_value() {
        return popularity_value;
    }

    public void setPopularity_value(int popularity_value) {
        this.popularity_value = popularity_value;
    }

    private int close_time;
    private int category_id;
    private String invitation_code;
    private int is_chat_allowed;

    private int is_allowed_join;
    private int is_camera_allowed;
    private int is_microphone_allowed;
    private int current_time;

    public int getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(int current_time) {
        this.current_time = current_time;
    }

    public int getMax_num() {
        return max_num;
    }
    /**
     * authentication_data is declared between getMax_num and setMax_num; placement does not
     * matter, and the field reads null until set.
     */
    private AuthenticationDataBean authentication_data;

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    private int max_num;
    private int create_uid;

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getIs_allowed_join() {
        return is_allowed_join;
    }

    public void setIs_allowed_join(int is_allowed_join) {
        this.is_allowed_join = is_allowed_join;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    public AuthenticationDataBean getAuthentication_data() {
        return authentication_data;
    }

    public void setAuthentication_data(AuthenticationDataBean authentication_data) {
        this.authentication_data = authentication_data;
    }

    /**
     * create_user uses the nested RoomLiveInit.CreateUserBean, a different class from
     * RoomOfficialBean.CreateUserBean even though both share the simple name, so the two cannot be
     * assigned to each other.
     */
    private CreateUserBean create_user;

    /**
     * Groups three authentication values: a force flag, a date kept as a String and a timestamp
     * kept as an int; this class does not keep the two time forms in step.
     */
    public static class AuthenticationDataBean{
        private int is_force_authentication;
        private String force_authentication_date;
        private int force_authentication_timestamp;
        public int getIs_force_authentication(){
            return is_force_authentication;
        }
        public void setIs_force_authentication(int is_force_authentication){
            this.is_force_authentication=is_force_authentication;
        }
        public String getForce_authentication_date(){
            return force_authentication_date;
        }
        public void setForce_authentication_date(String force_authentication_date){
            this.force_authentication_date=force_authentication_date;
        }
        public int getForce_authentication_timestamp(){
            return force_authentication_timestamp;
        }
        public void setForce_authentication_timestamp(int force_authentication_timestamp){
            this.force_authentication_timestamp=force_authentication_timestamp;
        }
    }


    /**
     * Creator details for this room; unlike RoomOfficialBean.CreateUserBean it has no
     * authentication_type field.
     */
    public static class CreateUserBean {

        private int uid;
        /**
         * username is typed Object, so callers must check its runtime type before casting; it may
         * also be null.
         */
        private Object username;
        private String nickname;
        private String avatar;
        private int sex;
        private String im_id;
        private int is_certified;
        private int credit_score;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public int getIs_certified() {
            return is_certified;
        }

        public void setIs_certified(int is_certified) {
            this.is_certified = is_certified;
        }

        public int getCredit_score() {
            return credit_score;
        }

        public void setCredit_score(int credit_score) {
            this.credit_score = credit_score;
        }
    }



    public int getIs_camera_allowed() {
        return is_camera_allowed;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public void setIs_camera_allowed(int is_camera_allowed) {
        this.is_camera_allowed = is_camera_allowed;
    }

    public int getIs_microphone_allowed() {
        return is_microphone_allowed;
    }

    public void setIs_microphone_allowed(int is_microphone_allowed) {
        this.is_microphone_allowed = is_microphone_allowed;
    }



    public int getIs_chat_allowed() {
        return is_chat_allowed;
    }

    public void setIs_chat_allowed(int is_chat_allowed) {
        this.is_chat_allowed = is_chat_allowed;
    }



    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getVacancy_num() {
        return vacancy_num;
    }

    public void setVacancy_num(int vacancy_num) {
        this.vacancy_num = vacancy_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpen_time() {
        return open_time;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public int getClose_time() {
        return close_time;
    }

    public void setClose_time(int close_time) {
        this.close_time = close_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * getMember returns the stored list itself, so adding to or removing from it changes this
     * object's member list; the same holds for getTip and getTag.
     */
    public List<RoomLiveMember> getMember() {
        return member;
    }

    public void setMember(List<RoomLiveMember> member) {
        this.member = member;
    }

    public RoomLiveMemberUser getUser() {
        return user;
    }

    public void setUser(RoomLiveMemberUser user) {
        this.user = user;
    }



    public List<String> getTip() {
        return tip;
    }

    public void setTip(List<String> tip) {
        this.tip = tip;
    }


    /**
     * identity is typed RoomIdentityBean here, whereas RoomOfficialBean uses its own nested
     * IdentityBean.
     */
    private RoomIdentityBean identity;

    public RoomIdentityBean getIdentity() {
        return identity;
    }

    public void setIdentity(RoomIdentityBean identity) {
        this.identity = identity;
    }



    public List<RoomTag> getTag() {
        return tag;
    }

    public void setTag(List<RoomTag> tag) {
        this.tag = tag;
    }

    private List<RoomLiveMember> member;
    /**
     * user holds a single RoomLiveMemberUser, separate from the member list; nothing here links it
     * to an entry of member.
     */
    private RoomLiveMemberUser user;


    /**
     * tip is a list of plain strings, null until set and never defaulted to an empty list.
     */
    private List<String> tip;

    /**
     * tag holds RoomTag items, the type getTag and setTag expose; the nested TagBean of
     * RoomOfficialBean is a different type.
     */
    private List<RoomTag> tag;

    /**
     * is_under_age is declared first but its accessors sit last; an unset value reads 0.
     */
    public int getIs_under_age() {
        return is_under_age;
    }

    public void setIs_under_age(int is_under_age) {
        this.is_under_age = is_under_age;
    }
}
