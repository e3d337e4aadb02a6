/*
 * Holds one join-application record for a crowd: who applied, who invited them, the record's
 * status and timestamps, the crowd id and join flag, plus nested user, inviter and crowd objects.
 * It has the same fields and types as CrowdInviteNoticeBean, including String timestamps, and is
 * reached through the apply_notice list of CrowdDynamicListBean.
 */
package org.pelrinia.android.module.Main.Model;

//申请加入记录
public class CrowdApplyNoticeBean {
    /**
     * 申请理由
     */
    private String apply_reason;
    /**
     * 用户id
     */
    private int uid;
    /**
     * 邀请人用户id
     */
    private int invite_uid;
    /**
     * 申请加入记录状态
     */
    private int status;
    /**
     * 申请加入记录创建时间
     */
    private String create_time;
    /**
     * 申请加入记录修改时间
     */
    private String update_time;
    /**
     * 群id
     */
    private int crowd_id;
    /**
     * 是否已经加入
     */
    private int is_join;
    /**
     * Invite id with no description here; it stays 0 when never set, since an int cannot be null.
     */
    private int invite_id;
    /**
     * Nested objects for the applicant, the inviter and the crowd; each may be null independently
     * of the numeric ids above, and nothing checks that uid and user agree.
     */
    private CrowdMemberUserBean user;
    private CrowdInviteUserBean invite_user;
    private CrowdApplyInfoBean crowd;

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(int invite_uid) {
        this.invite_uid = invite_uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Timestamps are kept as the raw strings received, with no parsing or format check.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public int getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(int invite_id) {
        this.invite_id = invite_id;
    }

    public CrowdMemberUserBean getUser() {
        return user;
    }

    public void setUser(CrowdMemberUserBean user) {
        this.user = user;
    }

    public CrowdInviteUserBean getInvite_user() {
        return invite_user;
    }

    public void setInvite_user(CrowdInviteUserBean invite_user) {
        this.invite_user = invite_user;
    }

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public void setCrowd(CrowdApplyInfoBean crowd) {
        this.crowd = crowd;
    }


}
