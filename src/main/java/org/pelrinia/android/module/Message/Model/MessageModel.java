package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class MessageModel {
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
}
