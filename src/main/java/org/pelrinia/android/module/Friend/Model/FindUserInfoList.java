/*
 * A read-only search hit: a nickname, and identity_nums kept as a String; both are null when
 * unset.
 */
package org.pelrinia.android.module.Friend.Model;

public class FindUserInfoList {
    private String identity_nums;
    private String nickname;

    public String getIdentity_nums() {
        return identity_nums;
    }

    public String getNickname() {
        return nickname;
    }
}
