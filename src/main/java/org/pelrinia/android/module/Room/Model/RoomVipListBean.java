/*
 * Read-only list item for a room: room_id, name, img_url, is_lock and a creator with nickname and
 * sex. It implements MultiItemEntity so that a multi-type adapter can pick its layout from
 * getItemType.
 */
package org.pelrinia.android.module.Room.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomVipListBean implements MultiItemEntity {
    private CreateUserBean create_user;
    private String img_url;
    private int is_lock;
    private String name;
    private int room_id;

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public String getName() {
        return name;
    }

    public int getRoom_id() {
        return room_id;
    }

    /**
     * This always returns 1, so every instance maps to the same view type. A mixed list needs
     * other item classes that return other values.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public static class CreateUserBean {
        private String nickname;
        private int sex;

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }
    }
}
