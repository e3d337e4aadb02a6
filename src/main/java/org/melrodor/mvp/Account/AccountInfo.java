/*
 * Holds one account's profile as plain mutable fields, each with a getter and setter that store
 * and return the value unchanged. Alongside them sits a nested entry type whose instances are kept
 * as a list. Nothing here validates, converts or links fields, so whatever a caller or a
 * deserializer sets is exactly what later reads return.
 */
package org.melrodor.mvp.Account;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every String field and the list
 * null and every int field 0 until a setter runs; callers reading a field must treat null or 0 as
 * "never set".
 */
public class AccountInfo {

    private String username;
    /**
     * Stored and returned exactly as given; this class does no transformation of any field, this
     * one included.
     */
    private String password;
    private String userlogo;
    private String user_sign_info;
    /**
     * Held as a 32-bit int while most other values are Strings, so it cannot represent anything
     * beyond Integer.MAX_VALUE; the setter does no range check.
     */
    private int createtime;
    private String pname;
    private int age;
    private String peduca;
    private String pemail;
    private String psex;
    /**
     * These int fields, like every int here, accept any value including negatives; no setter
     * restricts them to particular codes.
     */
    private int iswx;
    private int isqq;
    private int iswb;
    private int wfdown;
    private int wflook;
    private int isnotice;
    private int usertype;
    private int activationStatus;
    private String chat_only_code;
    private String chat_sign;
    private int chat_sign_time;
    private int ismember;
    private int pro_id;
    private String invite_code;
    private int status;
    private int role_type;
    private int is_clear_down;
    private String phone_address;
    private String realname;
    private String user_real_logo;
    /**
     * Held by reference. getHot_major hands back this same list and setHot_major keeps the
     * caller's list, so changes made through either side are shared. The field stays null until a
     * list is set.
     */
    private List<HotMajorBean> hot_major;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public String getUser_sign_info() {
        return user_sign_info;
    }

    public void setUser_sign_info(String user_sign_info) {
        this.user_sign_info = user_sign_info;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPeduca() {
        return peduca;
    }

    public void setPeduca(String peduca) {
        this.peduca = peduca;
    }

    public String getPemail() {
        return pemail;
    }

    public void setPemail(String pemail) {
        this.pemail = pemail;
    }

    public String getPsex() {
        return psex;
    }

    public void setPsex(String psex) {
        this.psex = psex;
    }

    public int getIswx() {
        return iswx;
    }

    public void setIswx(int iswx) {
        this.iswx = iswx;
    }

    public int getIsqq() {
        return isqq;
    }

    public void setIsqq(int isqq) {
        this.isqq = isqq;
    }

    public int getIswb() {
        return iswb;
    }

    public void setIswb(int iswb) {
        this.iswb = iswb;
    }

    public int getWfdown() {
        return wfdown;
    }

    public void setWfdown(int wfdown) {
        this.wfdown = wfdown;
    }

    public int getWflook() {
        return wflook;
    }

    public void setWflook(int wflook) {
        this.wflook = wflook;
    }

    public int getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(int isnotice) {
        this.isnotice = isnotice;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public String getChat_only_code() {
        return chat_only_code;
    }

    public void setChat_only_code(String chat_only_code) {
        this.chat_only_code = chat_only_code;
    }

    public String getChat_sign() {
        return chat_sign;
    }

    public void setChat_sign(String chat_sign) {
        this.chat_sign = chat_sign;
    }

    public int getChat_sign_time() {
        return chat_sign_time;
    }

    public void setChat_sign_time(int chat_sign_time) {
        this.chat_sign_time = chat_sign_time;
    }

    public int getIsmember() {
        return ismember;
    }

    public void setIsmember(int ismember) {
        this.ismember = ismember;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getIs_clear_down() {
        return is_clear_down;
    }

    public void setIs_clear_down(int is_clear_down) {
        this.is_clear_down = is_clear_down;
    }

    public String getPhone_address() {
        return phone_address;
    }

    public void setPhone_address(String phone_address) {
        this.phone_address = phone_address;
    }

    /**
     * Returns the stored reference, not a copy, so it may be null and callers can modify the held
     * list directly.
     */
    public List<HotMajorBean> getHot_major() {
        return hot_major;
    }

    public void setHot_major(List<HotMajorBean> hot_major) {
        this.hot_major = hot_major;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUser_real_logo() {
        return user_real_logo;
    }

    public void setUser_real_logo(String user_real_logo) {
        this.user_real_logo = user_real_logo;
    }

    /**
     * Static nested, so an entry can be created without an AccountInfo and holds no reference to
     * one; each instance is one element of the hot_major list.
     */
    public static class HotMajorBean {

        private int id;
        private String major_name;
        /**
         * Kept as given; nothing in this class orders hot_major by this value, so list order is
         * whatever the setter received.
         */
        private int sort;
        private int type;
        private int uid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
