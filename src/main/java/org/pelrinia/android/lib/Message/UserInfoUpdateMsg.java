/*
 * Event carrying a user profile snapshot: nickname, sign, school, birthday and region as strings,
 * and sexType and identityType as ints. The only constructor sets all seven values at once, and
 * each can be replaced later by its setter. The tag is the literal 16.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UserInfoUpdateMsg extends IBus.AbsEvent {
    private String nickNameStr;
    private String signStr;
    /**
     * The int code is stored exactly as given, with no range check here.
     */
    private int sexType;
    private String schoolNameStr;
    /**
     * Kept as the string given; nothing here parses or checks its format.
     */
    private String birthdayStr;
    private String regionStr;
    private int identityType;

    /**
     * The arguments are positional: three strings, an int, two more strings and another int.
     * Swapping two strings, such as schoolNameStr and regionStr, still compiles but silently puts
     * the values in the wrong fields, so keep call sites in this order.
     */
    public UserInfoUpdateMsg(String nickNameStr, String signStr, int sexType, String schoolNameStr, String birthdayStr, String regionStr, int identityType) {
        this.nickNameStr = nickNameStr;
        this.signStr = signStr;
        this.sexType = sexType;
        this.schoolNameStr = schoolNameStr;
        this.birthdayStr = birthdayStr;
        this.regionStr = regionStr;
        this.identityType = identityType;
    }

    public String getNickNameStr() {
        return nickNameStr;
    }

    public void setNickNameStr(String nickNameStr) {
        this.nickNameStr = nickNameStr;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    public int getSexType() {
        return sexType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public String getSchoolNameStr() {
        return schoolNameStr;
    }

    public void setSchoolNameStr(String schoolNameStr) {
        this.schoolNameStr = schoolNameStr;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getRegionStr() {
        return regionStr;
    }

    public void setRegionStr(String regionStr) {
        this.regionStr = regionStr;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    @Override
    public int getTag() {
        return 16;
    }
}
