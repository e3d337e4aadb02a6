/*
 * Read-only per-user room data: age, authentication_type, is_microphone_allowed and is_room_auth
 * as ints, plus a nested vip with room_minutes.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomLiveMemberUser {
    private int age;
    private int authentication_type;
    /**
     * These flags are ints rather than booleans, so callers compare them against numbers.
     */
    private int is_microphone_allowed;
    private int is_room_auth;
    private VipBean vip;

    public int getAge() {
        return age;
    }

    public int getAuthentication_type() {
        return authentication_type;
    }

    public int getIs_microphone_allowed() {
        return is_microphone_allowed;
    }

    public int getIs_room_auth() {
        return is_room_auth;
    }

    /**
     * vip stays null when not filled, so check it before reading room_minutes.
     */
    public VipBean getVip() {
        return vip;
    }

    public static class VipBean {
        private int room_minutes;

        public int getRoom_minutes() {
            return room_minutes;
        }
    }
}
