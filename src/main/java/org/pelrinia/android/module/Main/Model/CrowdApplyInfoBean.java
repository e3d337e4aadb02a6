/*
 * Read-only holder for a group's avatar, name and member avatars. With no setters or constructor,
 * its private fields are filled only by code that writes them directly, such as a reflection-based
 * parser.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberAvatarBean;

public class CrowdApplyInfoBean {
    private String crowds_avatar;
    private List<CrowdMemberAvatarBean> get_member_avatar;
    private String name;

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    /**
     * Null when never filled, since object fields default to null; check before iterating.
     */
    public List<CrowdMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public String getName() {
        return name;
    }
}
