/*
 * Holds only a room id, read-only; it is 0 when unset.
 */
package org.pelrinia.android.module.Main.Model;

public class InitRoomUid {
    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
