package org.pelrinia.android.module.Timing.Model;

public class TodoVipIconList {
    private String img_id;
    private String img_url;

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
