/*
 * Holds one weekly activity's id, name, image URL and app URL, all read through getters only.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyActivityBean {
    private String app_url;
    private int id;
    private String img_url;
    private String name;

    public String getApp_url() {
        return app_url;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }
}
