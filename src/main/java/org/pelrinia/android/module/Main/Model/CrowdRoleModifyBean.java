/*
 * Records one role change in a crowd: the record id, crowd id, the affected user, the acting user,
 * a change type code, a long creation time and an Object update time, plus nested affected-user,
 * handler and crowd objects. It is reached through the crowd_role_modify list of
 * CrowdDynamicListBean.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdRoleModifyBean {
    /**
     * 角色修改的id
     */
    private int id;
    /**
     * 群id
     */
    private int crowd_id;
    /**
     * 被修改角色用户id
     */
    private int uid;
    /**
     * 修改角色操作人的人id
     */
    private int handler_uid;
    /**
     * 修改类型
     */
    private int type;
    /**
     * 该条消息发送的时间
     */
    private long create_time;
    /**
     * 修改表记录的时间
     */
    private Object update_time;
    private CrowdMemberUserBean  user;
    /**
     * Object for the acting user, linked to handler_uid by name only, with nothing checking that
     * the two agree; its accessors are named getHandle_user and setHandle_user.
     */
    private CrowdHandlerUserBean handle_user;
    private CrowdApplyInfoBean   crowd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getHandler_uid() {
        return handler_uid;
    }

    public void setHandler_uid(int handler_uid) {
        this.handler_uid = handler_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * create_time is a long while update_time is an Object, so the two timestamps must be read in
     * different ways.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public CrowdMemberUserBean getUser() {
        return user;
    }

    public void setUser(CrowdMemberUserBean user) {
        this.user = user;
    }

    public CrowdHandlerUserBean getHandle_user() {
        return handle_user;
    }

    public void setHandle_user(CrowdHandlerUserBean handle_user) {
        this.handle_user = handle_user;
    }

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public void setCrowd(CrowdApplyInfoBean crowd) {
        this.crowd = crowd;
    }
}
