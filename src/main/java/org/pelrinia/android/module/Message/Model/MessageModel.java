package org.pelrinia.android.module.Message.Model;

import java.util.List;

/**
 * One row of the message list: a notice kind or a chat. id names the row (the notice kind, or the
 * chat partner's IM id / the group's id) so that later updates find it.
 */
public class MessageModel {
    private String id;
    private int count;
    private String desc;
    private String group_id;
    private String icon;
    private List<String> iconList;
    private long time;
    private String title;
    private int type;

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getIconList() {
        return iconList;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
