/*
 * Avatar, nickname and uid of a group member; used as the user in both join and quit records.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdMemberUserBean {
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
