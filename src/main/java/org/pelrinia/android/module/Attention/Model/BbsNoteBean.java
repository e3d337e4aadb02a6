/*
 * Holds a single post flattened to one level: content, images, topics, device and address info,
 * counters, the viewer's like and follow values, the author's UserBean, an in-progress study and a
 * list of comments. Unlike BbsInfoBean, the post's fields sit on this class instead of inside a
 * diary object, and topics use the shared BbsTopicBean. Setters exist for cmnt_nums, fav_nums,
 * forward_nums, like_status and user_attention, the values a screen may update in place; every
 * other field is read-only here. Unfilled lists and objects come back null.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class BbsNoteBean implements Serializable {
    private String address_name;
    private int cmnt_nums;
    /**
     * Comment list as delivered with the post; setCmnt_nums doesn't touch it, so cmnt_nums and
     * comments.size() can differ after local edits.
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
    /**
     * is_show_address and is_show_device are int flags paired with address_name and device_name;
     * this class doesn't check one against the other.
     */
    private int is_show_address;
    private int is_show_device;
    private int like_status;
    private int time_stamp;
    private List<BbsTopicBean> topic;
    private int uid;
    private TimingStudyResultBean underway_study;
    private UserBean user;
    private int user_attention;

    public String getAddress_name() {
        return address_name;
    }

    public int getCmnt_nums() {
        return cmnt_nums;
    }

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

    public void setForward_nums(int forward_nums) {
        this.forward_nums = forward_nums;
    }

    public List<ImageModel> getImg_arr() {
        return img_arr;
    }

    public int getIs_show_address() {
        return is_show_address;
    }

    public int getIs_show_device() {
        return is_show_device;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public List<BbsTopicBean> getTopic() {
        return topic;
    }

    public int getUid() {
        return uid;
    }

    public TimingStudyResultBean getUnderway_study() {
        return underway_study;
    }

    public UserBean getUser() {
        return user;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    /**
     * The author: avatar, nickname, im_id, sign, uid and a VipBean; vip may be null.
     */
    public static class UserBean implements Serializable {
        private String avatar;
        private String im_id;
        private String nickname;
        private String sign;
        private int uid;
        private UserBean.VipBean vip;

        public String getAvatar() {
            return avatar;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public int getUid() {
            return uid;
        }

        public UserBean.VipBean getVip() {
            return vip;
        }

        /**
         * Only is_svip and is_vip, without the room_minutes that BbsInfoBean.UserBean.VipBean has.
         */
        public static class VipBean implements Serializable {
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
}
