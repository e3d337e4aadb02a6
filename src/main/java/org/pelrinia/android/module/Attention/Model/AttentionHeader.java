/*
 * A mutable profile row with a getter and a setter for each of its eight fields.
 */
package org.pelrinia.android.module.Attention.Model;

public class AttentionHeader {
    private String avatar;
    private boolean follow_type;
    private int id;
    private String im_id;
    private String nickname;
    private String sign;
    /**
     * Kept as a String, while id and type are ints, so comparing it with int uids needs a
     * conversion.
     */
    private String to_uid;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The boolean getter uses a get prefix rather than is.
     */
    public boolean getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(boolean follow_type) {
        this.follow_type = follow_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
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

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
