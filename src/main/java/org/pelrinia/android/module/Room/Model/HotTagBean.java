/*
 * A mutable, Serializable tag record holding a name, a tag_id and an integer type. Because it is
 * Serializable, it can be put whole into an Intent or Bundle.
 */
package org.pelrinia.android.module.Room.Model;

import java.io.Serializable;

public class HotTagBean implements Serializable {
    private String name;
    private int tag_id;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
