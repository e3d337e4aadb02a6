/*
 * A plain data holder for one user's profile and session. Each field has a getter and a setter
 * whose names keep the field's snake_case spelling. The only logic is checkValid, which reads uid
 * and access_token. No other field affects validity, and no field is checked or converted when it
 * is set.
 */
package org.melrodor.mvp.Account;

/**
 * The logged-in user as the server returns it on log-in or registration; AccountManager keeps it.
 */
public class Account {
    /**
     * This must be above zero for checkValid to pass. An int left unset stays 0, so an Account
     * built without a uid never counts as a session.
     */
    private int uid;
    private String username;
    private String nickname;
    private String sign;
    private String email;
    /**
     * This is held as a bare int; nothing in this class gives its values a meaning.
     */
    private int sex;
    private String mobile;
    private String avatar;
    private String im_id;
    private String im_sign;
    private int identity_id;
    private String school_name;
    private String region;
    /**
     * These counters are ints that read 0 until a value is set; nothing here keeps them in step
     * with any other data.
     */
    private int attention_nums;
    private int fan_nums;
    private int fav_nums;
    private int sport_nums;
    /**
     * The time and date fields are kept as strings and are never parsed here, so their format is
     * whatever the setter was given.
     */
    private String create_time;
    private String update_time;
    /**
     * These flags are ints rather than booleans, and this class does not interpret them.
     */
    private int is_set_password;
    private int is_certified;
    private String birthday;
    /**
     * This is the second half of the checkValid test. Both null and a string of length zero fail
     * it.
     */
    private String access_token;
    private int bg_img_id;
    private String background_image_url;
    private int is_first_login;

    /**
     * A stored account is a session only with a user id and an access token.
     */
    public boolean checkValid() {
        // Both conditions must hold. For example, uid 42 with a token of length 10 gives true. uid
        // 42 with a null token gives false, and uid 0 with any token gives false. The null test
        // comes first, so isEmpty is never called on null.
        return uid > 0 && access_token != null && !access_token.isEmpty();
    }

    public int getUid() {
        return uid;
    }

    /**
     * Setting 0 or a negative uid makes checkValid return false from then on.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getIm_sign() {
        return im_sign;
    }

    public void setIm_sign(String im_sign) {
        this.im_sign = im_sign;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getAttention_nums() {
        return attention_nums;
    }

    public void setAttention_nums(int attention_nums) {
        this.attention_nums = attention_nums;
    }

    public int getFan_nums() {
        return fan_nums;
    }

    public void setFan_nums(int fan_nums) {
        this.fan_nums = fan_nums;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public int getSport_nums() {
        return sport_nums;
    }

    public void setSport_nums(int sport_nums) {
        this.sport_nums = sport_nums;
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

    public int getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    public int getIs_certified() {
        return is_certified;
    }

    public void setIs_certified(int is_certified) {
        this.is_certified = is_certified;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Passing null or a zero-length token here is enough to make checkValid fail.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getBg_img_id() {
        return bg_img_id;
    }

    public void setBg_img_id(int bg_img_id) {
        this.bg_img_id = bg_img_id;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public int getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(int is_first_login) {
        this.is_first_login = is_first_login;
    }
}
