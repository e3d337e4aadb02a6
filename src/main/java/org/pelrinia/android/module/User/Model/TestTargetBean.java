/*
 * Holds a name and an int isSelect with getters only; isSelect reads 0 unless set.
 */
package org.pelrinia.android.module.User.Model;

public class TestTargetBean {
    private int isSelect;
    private String name;

    public int getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }
}
