/*
 * Read-only listing entry holding a name, introduction, url, open and close times, vacancy_num and
 * a list of RoomBean. Each RoomBean carries its own room_id, its own times and user avatars.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class RoomListCateList {
    private String close_time;
    private String introduction;
    private String name;
    private String open_time;
    private List<RoomBean> room;
    private String url;
    /**
     * vacancy_num is a plain int, and nothing here ties it to the size of room or to the number of
     * users in it.
     */
    private int vacancy_num;

    public String getClose_time() {
        return close_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    /**
     * This is null if no room list was filled, so check it before iterating.
     */
    public List<RoomBean> getRoom() {
        return room;
    }

    public String getUrl() {
        return url;
    }

    public int getVacancy_num() {
        return vacancy_num;
    }

    /**
     * Nested room entry. Its open_time and close_time belong to the room and are separate from the
     * outer entry's times.
     */
    public static class RoomBean {
        private String close_time;
        private String open_time;
        private int room_id;
        /**
         * RoomBean.UserBean is the nested UserBean declared below, and each user carries only an
         * avatar string.
         */
        private List<RoomBean.UserBean> user;

        public String getClose_time() {
            return close_time;
        }

        public String getOpen_time() {
            return open_time;
        }

        public int getRoom_id() {
            return room_id;
        }

        public List<RoomBean.UserBean> getUser() {
            return user;
        }

        public static class UserBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
