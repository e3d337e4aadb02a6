/*
 * Holds one selectable child with id, name, parent_id and an int isSelect. isSelect starts at 0,
 * setIsSelect accepts any int, and the name can be rewritten through setName.
 */
package org.pelrinia.android.module.User.Model;

public class SelectGardeCate {
    private int id;
    private int isSelect;
    private String name;
    private int parent_id;

    public int getId() {
        return id;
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

    public int getParent_id() {
        return parent_id;
    }
}
