/*
 * A request to join a group: the group, the applicant, their reason, and its handling state. Only
 * status has a setter, so it is the one field that can change after the object is filled.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdMemberApplyBean {
    private int apply_id;
    private String apply_reason;
    private CrowdApplyInfoBean crowd;
    /**
     * Untyped here and must be cast, unlike CrowdMemberQuitBean, where the same field is a
     * CrowdHandlerUserBean.
     */
    private Object handle_user;
    private int is_join;
    private int status;
    private CrowdMemberUserBean user;

    public int getApply_id() {
        return apply_id;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public Object getHandle_user() {
        return handle_user;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CrowdMemberUserBean getUser() {
        return user;
    }
}
