/*
 * A plain data row with an id and a title. Being Serializable lets a list of them travel in Intent
 * extras.
 */
package org.pelrinia.android.module.Login.Model;

import java.io.Serializable;

/**
 * One log-in problem of user/problem_list.
 */
public class LoginHelpBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
