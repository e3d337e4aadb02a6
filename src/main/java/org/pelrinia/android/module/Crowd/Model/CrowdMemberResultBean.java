/*
 * A read-only member row holding avatar, nickname and a numeric uid. Unset fields read null or 0.
 */
package org.pelrinia.android.module.Crowd.Model;

public class CrowdMemberResultBean {
    private String avatar;
    private String nickname;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }
}
