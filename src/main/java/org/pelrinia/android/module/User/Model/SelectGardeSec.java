/*
 * Groups SelectGardeCate children in son under one id and name. setSon stores the given list
 * reference, and getSon returns it, so edits to that list change the section.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class SelectGardeSec {
    private int id;
    private String name;
    private List<SelectGardeCate> son;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SelectGardeCate> getSon() {
        return son;
    }

    public void setSon(List<SelectGardeCate> son) {
        this.son = son;
    }
}
