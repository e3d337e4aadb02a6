/*
 * One item of a mixed list: its index_type doubles as the view type through MultiItemEntity's
 * getItemType, so an adapter built on that library picks a layout for each item from this number.
 * Only like_status and fav_nums have setters, so they are the two fields that can change on a held
 * item. The user and activity-image types are Serializable too, because Java serialization of a
 * HomeBean writes them along with it.
 */
package org.pelrinia.android.module.Main.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class HomeBean implements MultiItemEntity, Serializable {
    private String content;
    private int diary_id;
    private int dynamic_id;
    private int fav_nums;
    private List<HomeActivityImgBean> home_activity_img;
    private List<ImageModel> img_arr;
    /**
     * Returned by getItemType; its values must match a type registered with the adapter.
     */
    private int index_type;
    private int like_status;
    private String name;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public List<HomeActivityImgBean> getHome_activity_img() {
        return home_activity_img;
    }

    public List<ImageModel> getImg_arr() {
        return img_arr;
    }

    public int getIndex_type() {
        return index_type;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public String getName() {
        return name;
    }

    public UserBean getUser() {
        return user;
    }

    @Override
    public int getItemType() {
        return index_type;
    }

    /**
     * Nested author with avatar, nickname and vip data; other home types declare their own
     * UserBean with the same name, so imports must name the right outer class.
     */
    public static class UserBean implements Serializable {
        private String avatar;
        private String nickname;
        private UserBean.VipBean vip;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public UserBean.VipBean getVip() {
            return vip;
        }

        public static class VipBean implements Serializable {
            private int is_vip;
            private int room_minutes;

            public int getIs_vip() {
                return is_vip;
            }

            public int getRoom_minutes() {
                return room_minutes;
            }
        }
    }

    /**
     * Has the same fields as HomeRecommedActivity.HomeActivityImgBean but is a separate type, so
     * values do not pass between them without copying.
     */
    public static class HomeActivityImgBean implements Serializable {
        /**
         * Float sizes, so a ratio such as height / width keeps its fraction: 200 / 300 gives about
         * 0.667 rather than 0.
         */
        private float height;
        private String src;
        private float width;

        public float getHeight() {
            return height;
        }

        public String getSrc() {
            return src;
        }

        public float getWidth() {
            return width;
        }
    }
}
