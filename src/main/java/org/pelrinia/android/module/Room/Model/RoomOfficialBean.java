/*
 * Models one Gson-mapped room entry, with scalar room settings, a member list, an identity, a tag
 * list and a creator, each of the last four backed by a static nested class. Gson fills fields by
 * name, and the @SerializedName annotations fix the JSON keys for nested fields whose accessors
 * carry an X suffix, so renaming those getters or setters does not change the wire format. Every
 * member is a plain getter or setter; keys missing from the input leave ints at 0 and references
 * at null. open_time and close_time are Strings here, unlike the int times in RoomLiveInit.
 */
package org.pelrinia.android.module.Room.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomOfficialBean {

    /**
     * Int flags and counts below default to 0 when their key is absent, so a 0 cannot be told
     * apart from a missing value.
     */
    private int is_under_age;
    /**
     * room_id and the other int fields take JSON numbers that fit in int; Gson rejects a value
     * outside that range with an exception instead of truncating it.
     */
    private int room_id;
    private String name;
    /**
     * img_id is an int id rather than the img_url string that RoomLiveInit carries; this class has
     * no URL field.
     */
    private int img_id;
    private String group_id;
    /**
     * vacancy_num and max_num are independent ints; nothing here ties one to the other.
     */
    private int vacancy_num;
    private int max_num;
    /**
     * Times are Strings here and are returned exactly as received, with no parsing or format
     * check.
     */
    private String open_time;
    private String close_time;
    private int category_id;
    private int is_chat_allowed;
    private int is_camera_allowed;
    private int is_microphone_allowed;
    private int type;
    private int is_lock;
    private int is_show;
    /**
     * shangmai_type and is_lock are plain ints whose values this class does not interpret.
     */
    private int shangmai_type;
    private String invitation_code;

    /**
     * is_attention_homeowners and identity_id sit beside the nested identity object; identity_id
     * is not checked against identity.getId().
     */
    private int is_attention_homeowners;
    private int identity_id;
    private int popularity_value;
    /**
     * member and tag are Lists that the getters return by reference, so callers editing them edit
     * this bean; both are null, not empty, when the key is missing.
     */
    private List<MemberBean> member;
    private IdentityBean identity;
    private List<TagBean> tag;
    /**
     * create_user uses this class's own nested CreateUserBean, which has authentication_type;
     * RoomLiveInit.CreateUserBean is a separate type without it.
     */
    private CreateUserBean create_user;
    private int create_uid;

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getIs_under_age() {
        return is_under_age;
    }

    public void setIs_under_age(int is_under_age) {
        this.is_under_age = is_under_age;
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

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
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

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getIs_chat_allowed() {
        return is_chat_allowed;
    }

    public void setIs_chat_allowed(int is_chat_allowed) {
        this.is_chat_allowed = is_chat_allowed;
    }

    public int getIs_camera_allowed() {
        return is_camera_allowed;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getShangmai_type() {
        return shangmai_type;
    }

    public void setShangmai_type(int shangmai_type) {
        this.shangmai_type = shangmai_type;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getIs_attention_homeowners() {
        return is_attention_homeowners;
    }

    public void setIs_attention_homeowners(int is_attention_homeowners) {
        this.is_attention_homeowners = is_attention_homeowners;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public int getPopularity_value() {
        return popularity_value;
    }

    public void setPopularity_value(int popularity_value) {
        this.popularity_value = popularity_value;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    public IdentityBean getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityBean identity) {
        this.identity = identity;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    /**
     * One member of the room, with per-member copies of the room's chat, camera, microphone and
     * lock flags plus the member's profile fields. The four annotated fields share their names
     * with fields of the outer class and their accessors end in X, so getIs_lockX reads this
     * member's is_lock while the outer getIs_lock reads the room's.
     */
    public static class MemberBean {

        private int id;
        /**
         * The annotation pins the JSON key to room_id, the same key the field name would give, so
         * the key stays put even if the field is renamed.
         */
        @SerializedName("room_id")
        private int room_id;
        private int uid;
        private int is_owner;
        @SerializedName("is_chat_allowed")
        private int is_chat_allowed;
        @SerializedName("is_camera_allowed")
        private int is_camera_allowed;
        @SerializedName("is_microphone_allowed")
        private int is_microphone_allowed;
        private int status;
        /**
         * room_minutes, create_time and update_time are Strings kept exactly as received; nothing
         * here parses them.
         */
        private String room_minutes;
        @SerializedName("is_lock")
        private int is_lock;
        private String create_time;
        private String update_time;
        /**
         * Gson fills an Object field with whatever JSON type arrives, for example a String, a
         * Double for a number, a map for an object, or null, so check its type before casting.
         */
        private Object username;
        private String nickname;
        private String avatar;
        private int sex;
        private String im_id;
        private int is_certified;
        private int credit_score;
        /**
         * authentication_type is an int whose values this class does not interpret; absent, it
         * reads 0.
         */
        private int authentication_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * getRoom_idX and setRoom_idX read and write room_id; the X suffix is only on the accessor
         * names and does not affect the JSON key.
         */
        public int getRoom_idX() {
            return room_id;
        }

        public void setRoom_idX(int room_id) {
            this.room_id = room_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public int getIs_chat_allowedX() {
            return is_chat_allowed;
        }

        public void setIs_chat_allowedX(int is_chat_allowed) {
            this.is_chat_allowed = is_chat_allowed;
        }

        public int getIs_camera_allowedX() {
            return is_camera_allowed;
        }

        public void setIs_camera_allowedX(int is_camera_allowed) {
            this.is_camera_allowed = is_camera_allowed;
        }

        public int getIs_microphone_allowedX() {
            return is_microphone_allowed;
        }

        public void setIs_microphone_allowedX(int is_microphone_allowed) {
            this.is_microphone_allowed = is_microphone_allowed;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRoom_minutes() {
            return room_minutes;
        }

        public void setRoom_minutes(String room_minutes) {
            this.room_minutes = room_minutes;
        }

        /**
         * getIs_lockX returns this member's own lock flag, not the outer room's is_lock.
         */
        public int getIs_lockX() {
            return is_lock;
        }

        public void setIs_lockX(int is_lock) {
            this.is_lock = is_lock;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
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

        public int getAuthentication_type() {
            return authentication_type;
        }

        public void setAuthentication_type(int authentication_type) {
            this.authentication_type = authentication_type;
        }
    }

    public static class IdentityBean {

        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNameX() {
            return name;
        }

        public void setNameX(String name) {
            this.name = name;
        }
    }

    /**
     * Links a tag to a room: room_id and name use X-suffixed accessors and annotated keys, while
     * tag_id has plain accessors.
     */
    public static class TagBean {

        @SerializedName("room_id")
        private int room_id;
        /**
         * tag_id carries no annotation, so its JSON key is its field name.
         */
        private int tag_id;
        @SerializedName("name")
        private String name;

        public int getRoom_idX() {
            return room_id;
        }

        public void setRoom_idX(int room_id) {
            this.room_id = room_id;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getNameX() {
            return name;
        }

        public void setNameX(String name) {
            this.name = name;
        }
    }

    /**
     * Creator profile for this room; it has the same profile fields as MemberBean without the
     * membership fields, and adds authentication_type compared with RoomLiveInit.CreateUserBean.
     */
    public static class CreateUserBean {

        private int uid;
        /**
         * username is an Object, so it may hold any JSON type Gson produced, or null.
         */
        private Object username;
        private String nickname;
        private String avatar;
        private int sex;
        private String im_id;
        private int is_certified;
        private int credit_score;
        /**
         * authentication_type defaults to 0 when absent, like the other int fields here.
         */
        private int authentication_type;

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

        public int getAuthentication_type() {
            return authentication_type;
        }

        public void setAuthentication_type(int authentication_type) {
            this.authentication_type = authentication_type;
        }
    }
}
