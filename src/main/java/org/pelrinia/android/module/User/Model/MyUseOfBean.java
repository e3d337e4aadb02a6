/*
 * Holds one entry with a creation time, whole room_minutes and two int codes, source and type.
 * None of these is validated here, and unset ints read 0.
 */
package org.pelrinia.android.module.User.Model;

public class MyUseOfBean {
    private String create_time;
    private int room_minutes;
    private int source;
    private int type;

    public String getCreate_time() {
        return create_time;
    }

    public int getRoom_minutes() {
        return room_minutes;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
