/*
 * Holds one boolean flag and one int id through plain getters and setters, with no checks and no
 * link between the two.
 */
package org.pelrinia.android.lib.model;

public class Abolescent {
    private boolean is_abolescent;
    private int is_uid;

    public boolean isIs_abolescent() {
        return is_abolescent;
    }

    public void setIs_abolescent(boolean is_abolescent) {
        this.is_abolescent = is_abolescent;
    }

    public int getIs_uid() {
        return is_uid;
    }

    public void setIs_uid(int is_uid) {
        this.is_uid = is_uid;
    }
}
