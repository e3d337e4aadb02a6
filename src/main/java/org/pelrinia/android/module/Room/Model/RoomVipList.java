/*
 * Read-only wrapper around one VipBean, which carries the is_vip and is_svip flags,
 * room_card_nums, room_minutes and three time strings.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomVipList {
    private VipBean vip;

    public VipBean getVip() {
        return vip;
    }

    public static class VipBean {
        /**
         * create_time, end_time and svip_end_time are strings as received, so any comparison or
         * parsing happens outside this class.
         */
        private String create_time;
        private String end_time;
        private int is_svip;
        private int is_vip;
        private int room_card_nums;
        private int room_minutes;
        private String svip_end_time;

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        /**
         * is_svip and is_vip are separate ints, so both can be set at once, and this class does
         * not relate them.
         */
        public int getIs_svip() {
            return is_svip;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getRoom_card_nums() {
            return room_card_nums;
        }

        public int getRoom_minutes() {
            return room_minutes;
        }

        public String getSvip_end_time() {
            return svip_end_time;
        }
    }
}
