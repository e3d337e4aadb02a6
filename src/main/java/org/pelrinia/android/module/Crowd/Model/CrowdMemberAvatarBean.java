package org.pelrinia.android.module.Crowd.Model;

public class CrowdMemberAvatarBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
