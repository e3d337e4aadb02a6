/*
 * A member leaving a group: the group, the member, the handling user both as an object and as
 * handler_uid, and an int type. All fields are read-only.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdMemberQuitBean {
    private CrowdApplyInfoBean crowd;
    private CrowdHandlerUserBean handle_user;
    /**
     * Held separately from handle_user; nothing here ties the two values together.
     */
    private int handler_uid;
    private int type;
    private CrowdMemberUserBean user;

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public CrowdHandlerUserBean getHandle_user() {
        return handle_user;
    }

    public int getHandler_uid() {
        return handler_uid;
    }

    public int getType() {
        return type;
    }

    public CrowdMemberUserBean getUser() {
        return user;
    }
}
