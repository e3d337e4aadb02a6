/*
 * Holds an id, a url and an int isSelect. Only isSelect has a setter, so selection changes in
 * place while id and url stay as they were set.
 */
package org.pelrinia.android.module.User.Model;

public class UserBgModel {
    private int isSelect;
    private String url;
    private int id;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
