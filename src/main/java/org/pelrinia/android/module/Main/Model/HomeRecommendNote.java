/*
 * A recommended post with its content, images, topics, counts and author. Like HomeBean, it keeps
 * like_status and fav_nums as its only settable fields, so only those two can change on the held
 * object. It carries diary_id and dynamic_id as two separate int ids.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class HomeRecommendNote implements Serializable {
    /**
     * The comment count has no setter, unlike fav_nums.
     */
    private int cmnt_nums;
    private String content;
    private int diary_id;
    private int dynamic_id;
    private int fav_nums;
    private List<ImageModel> img_arr;
    private int like_status;
    /**
     * Topics use BbsTopicBean from the Attention module, not a type from this package.
     */
    private List<BbsTopicBean> topic;
    private UserBean user;

    public int getCmnt_nums() {
        return cmnt_nums;
    }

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

    public List<ImageModel> getImg_arr() {
        return img_arr;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public List<BbsTopicBean> getTopic() {
        return topic;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Adds sign to the author fields that HomeBean.UserBean has, but the two are distinct classes.
     */
    public static class UserBean implements Serializable {
        private String avatar;
        private String nickname;
        private String sign;
        private UserBean.VipBean vip;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public UserBean.VipBean getVip() {
            return vip;
        }

        /**
         * Has the same fields as HomeBean's VipBean, yet it is a separate class.
         */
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
}
