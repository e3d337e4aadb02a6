/*
 * Nickname and numeric uid of a user, read-only; uid is 0 when unset.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdHandlerUserBean {
    private String nickname;
    private int uid;

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }
}
