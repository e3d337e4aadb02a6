/*
 * Holds one invitation the current user sent: crowd id, join flag, invite id, invitee and inviter
 * ids, status, two timestamps, and nested invitee, crowd and inviter objects. Unlike the notice
 * beans, its timestamps are typed Object, so whatever value was assigned is kept without
 * conversion. It is reached through the invite_in_crowd list of CrowdDynamicListBean.
 */
package org.pelrinia.android.module.Main.Model;

//邀请用户加入群  自己邀请的用户列表
public class CrowdMemberInviteBean {

    /**
     * 群id
     */
    private int    crowd_id;
    /**
     * 是否已经加入
     */
    private int    is_join;
    /**
     * 邀请id
     */
    private int    invite_id;
    /**
     * 被邀请用户id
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
     * 记录创建时间
     */
    private Object create_time;
    /**
     * 修改时间
     */
    private Object update_time;
    /**
     * 用户信息
     */
    private CrowdMemberUserBean  user;
    /**
     * 群详细信息
     */
    private CrowdApplyInfoBean   crowd;
    /**
     * Inviter details; may be null independently of invite_uid.
     */
    private CrowdInviteUserBean  invite_user;

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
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
     * Returns Object, so callers must check the runtime type before using the value, and must
     * allow for null.
     */
    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    /**
     * Invite id stays 0 when never set, since an int cannot be null.
     */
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

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public void setCrowd(CrowdApplyInfoBean crowd) {
        this.crowd = crowd;
    }

    public CrowdInviteUserBean getInvite_user() {
        return invite_user;
    }

    public void setInvite_user(CrowdInviteUserBean invite_user) {
        this.invite_user = invite_user;
    }
}
