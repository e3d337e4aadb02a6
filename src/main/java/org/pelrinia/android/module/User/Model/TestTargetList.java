/*
 * Holds one target with id, name, image url, creation and update times, and an int isSelect. Only
 * isSelect and name have setters, so selection and display name can change in place while id, url
 * and times stay as they were set.
 */
package org.pelrinia.android.module.User.Model;

public class TestTargetList {
    private String create_time;
    private int id;
    private String img_url;
    private int isSelect;
    private String name;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
