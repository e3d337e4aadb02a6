/*
 * One feed entry for a multi-type adapter: author fields, a nested DynamicBean with the post
 * itself, and a VipBean. like_status, user_attention, cmnt_nums and fav_nums have setters, so a
 * shown row can be updated in place. itemType is set the same way to choose the row layout.
 */
package org.pelrinia.android.module.Friend.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class FriendDynamicBean implements MultiItemEntity {
    private String avatar;
    private DynamicBean dynamic;
    private String im_id;
    private int itemType;
    private int like_status;
    private String nickname;
    private String sign;
    /**
     * An int stamp on the outer row, while the post's create_time is a String; these are separate
     * fields, and neither is derived from the other.
     */
    private int time_stamp;
    private int uid;
    private int user_attention;
    private VipBean vip;

    public String getAvatar() {
        return avatar;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public String getIm_id() {
        return im_id;
    }

    /**
     * getItemType returns this value as set; a row where it was never set reports 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public VipBean getVip() {
        return vip;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The post itself: text, counts, comments, images, topics and device info. Its uid is a
     * separate field from the outer row's uid.
     */
    public static class DynamicBean {
        private int cmnt_nums;
        /**
         * The comment, image and topic lists may be null when absent, so check before iterating.
         */
        private List<AttentionCommentBean> comments;
        private String content;
        private String create_time;
        private String device_name;
        private int diary_id;
        private int dynamic_id;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        private int is_show_device;
        private List<BbsTopicBean> topic;
        private int uid;

        public int getCmnt_nums() {
            return cmnt_nums;
        }

        /**
         * Comment and favourite counts have setters for in-place changes, while forward_nums does
         * not.
         */
        public void setCmnt_nums(int cmnt_nums) {
            this.cmnt_nums = cmnt_nums;
        }

        public List<AttentionCommentBean> getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDevice_name() {
            return device_name;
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

        public int getForward_nums() {
            return forward_nums;
        }

        public List<ImageModel> getImg_arr() {
            return img_arr;
        }

        public int getIs_show_device() {
            return is_show_device;
        }

        public List<BbsTopicBean> getTopic() {
            return topic;
        }

        public int getUid() {
            return uid;
        }
    }

    /**
     * Two int flags; getVip() itself can return null when the entry has none.
     */
    public static class VipBean {
        private int is_svip;
        private int is_vip;

        public int getIs_svip() {
            return is_svip;
        }

        public int getIs_vip() {
            return is_vip;
        }
    }
}
