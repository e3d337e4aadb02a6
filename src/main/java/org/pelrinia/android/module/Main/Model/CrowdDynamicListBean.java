/*
 * Describes one entry in a crowd's activity feed: the crowd status, a type code, a relation id and
 * seven separate lists, one for each kind of detail record (applications, quits, invites sent,
 * role changes, dissolutions, application notices and invite notices). The bean only stores what
 * it is given. It neither picks a list from type nor checks that a matching list is filled, so a
 * reader must switch on getType and then null-check the list it expects.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

public class CrowdDynamicListBean {

    /**
     * 群状态
     */
    private int crowd_status;
    /**
     * 每条数据的介绍  1:申请加入  2:退出群  3:邀请用户加入群  4:邀请好友我进来
     * 5:角色修改 6解散群 7 审批通知 8邀请通知
     */
    private int type;
    /**
     * 关联表的id
     */
    private int relation_id;
    /**
     * 群成员申请加入信息
     */
    private List<CrowdMemberApplyBean>  crowd_member_apply;
    /**
     * 群成员退出群信息
     */
    private List<CrowdMemberQuitBean>   crowd_member_quit;
    /**
     * 邀请用户加入群  自己邀请的用户列表
     */
    private List<CrowdMemberInviteBean> invite_in_crowd;
    /**
     * 角色修改
     */
    private List<CrowdRoleModifyBean>   crowd_role_modify;
    /**
     * 解散群
     */
    private List<CrowdDestroyBean>      crowd_destroy;
    /**
     * 审批通知
     */
    private List<CrowdApplyNoticeBean>  apply_notice;
    /**
     * 邀请通知
     */
    private List<CrowdInviteNoticeBean> invite_notice;

    public int getCrowd_status() {
        return crowd_status;
    }

    public void setCrowd_status(int crowd_status) {
        this.crowd_status = crowd_status;
    }

    /**
     * Returns the raw code described on the field; values outside the listed ones are stored and
     * returned without complaint.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored as an int, so an unset value reads as 0, which readers cannot tell from a real id of
     * 0.
     */
    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    /**
     * List getters return the stored reference itself, so changes a caller makes show up in this
     * bean; any of the seven lists may be null.
     */
    public List<CrowdMemberApplyBean> getCrowd_member_apply() {
        return crowd_member_apply;
    }

    public void setCrowd_member_apply(List<CrowdMemberApplyBean> crowd_member_apply) {
        this.crowd_member_apply = crowd_member_apply;
    }

    public List<CrowdMemberQuitBean> getCrowd_member_quit() {
        return crowd_member_quit;
    }

    public void setCrowd_member_quit(List<CrowdMemberQuitBean> crowd_member_quit) {
        this.crowd_member_quit = crowd_member_quit;
    }

    public List<CrowdMemberInviteBean> getInvite_in_crowd() {
        return invite_in_crowd;
    }

    public void setInvite_in_crowd(List<CrowdMemberInviteBean> invite_in_crowd) {
        this.invite_in_crowd = invite_in_crowd;
    }

    public List<CrowdRoleModifyBean> getCrowd_role_modify() {
        return crowd_role_modify;
    }

    public void setCrowd_role_modify(List<CrowdRoleModifyBean> crowd_role_modify) {
        this.crowd_role_modify = crowd_role_modify;
    }

    public List<CrowdDestroyBean> getCrowd_destroy() {
        return crowd_destroy;
    }

    public void setCrowd_destroy(List<CrowdDestroyBean> crowd_destroy) {
        this.crowd_destroy = crowd_destroy;
    }

    public List<CrowdApplyNoticeBean> getApply_notice() {
        return apply_notice;
    }

    public void setApply_notice(List<CrowdApplyNoticeBean> apply_notice) {
        this.apply_notice = apply_notice;
    }

    public List<CrowdInviteNoticeBean> getInvite_notice() {
        return invite_notice;
    }

    public void setInvite_notice(List<CrowdInviteNoticeBean> invite_notice) {
        this.invite_notice = invite_notice;
    }
}
