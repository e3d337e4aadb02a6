/*
 * Holds one crowd-invite notice: the invited user, the inviter, the invite's status, timestamps
 * and reason text, the crowd id and whether the user has joined, plus nested user, inviter and
 * crowd objects. Its field set and types match CrowdApplyNoticeBean. It is reached through the
 * invite_notice list of CrowdDynamicListBean.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdInviteNoticeBean {
    /**
     * 真正被邀请的用户id
     */
    private int    uid;
    /**
     * 邀请人用户id
     */
    private int    invite_uid;
    /**
     * 邀请状态
     */
    private int    status;
    /**
     * 邀请时间
     */
    private String create_time;
    /**
     * 后台操作修改时间
     */
    private String update_time;
    /**
     * 申请理由
     */
    private String apply_reason;
    /**
     * 群id
     */
    private int    crowd_id;
    /**
     * 是否已经加入  0未加入，1已加入
     */
    private int    is_join;
    /**
     * 邀请主键id
     */
    private int    invite_id;
    /**
     * 被邀请人的用户信息
     */
    private CrowdMemberUserBean  user;
    /**
     * 邀请人的用户信息
     */
    private CrowdInviteUserBean  invite_user;
    /**
     * 群信息
     */
    private CrowdApplyInfoBean   crowd;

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

    /**
     * Returns the raw status int; the code defines no named values for it, and an unset status
     * reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    /**
     * Returns the raw int; any value other than the two listed on the field is returned unchanged.
     */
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

    /**
     * The nested user, invite_user and crowd objects may each be null even when uid, invite_uid or
     * crowd_id are set; nothing keeps them in step.
     */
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
