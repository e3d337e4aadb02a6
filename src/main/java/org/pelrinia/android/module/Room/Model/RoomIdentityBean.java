/*
 * Read-only holder of a single name string; it has no setter.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomIdentityBean {
    private String name;

    public String getName() {
        return name;
    }
}
