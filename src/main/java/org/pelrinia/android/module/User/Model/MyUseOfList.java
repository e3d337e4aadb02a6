/*
 * Holds a list of MyUseOfBean entries and a user whose nested vip carries its own room_minutes.
 * Reading that value takes getUser().getVip().getRoom_minutes(), and both the user and the vip are
 * null when unset.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class MyUseOfList {
    private List<MyUseOfBean> room_record_list;
    private UserBean user;

    public List<MyUseOfBean> getRoom_record_list() {
        return room_record_list;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private UserBean.VipBean vip;

        public UserBean.VipBean getVip() {
            return vip;
        }

        public static class VipBean {
            private int room_minutes;

            public int getRoom_minutes() {
                return room_minutes;
            }
        }
    }
}
