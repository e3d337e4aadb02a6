/*
 * Event carrying optional group profile fields: a role plus name, avatar and introduction strings,
 * each filled through its own setter. Any string that is not set stays null, and the tag comes
 * from MessageTag.tag_refresh_crowd_info.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateCrowdInfoMsg extends IBus.AbsEvent {
    /**
     * Starts at -1, so a value of -1 shows that setRole was never called, unless a caller passes
     * -1 itself.
     */
    private int role = -1;
    private String crowd_name;
    private String crowd_avatar;
    private String crowd_introduce;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCrowd_name() {

        return crowd_name;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public String getCrowd_avatar() {
        return crowd_avatar;
    }

    public void setCrowd_avatar(String crowd_avatar) {
        this.crowd_avatar = crowd_avatar;
    }

    public String getCrowd_introduce() {
        return crowd_introduce;
    }

    public void setCrowd_introduce(String crowd_introduce) {
        this.crowd_introduce = crowd_introduce;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_crowd_info;//返回消息类型
    }
}
