/*
 * One entry of a post feed. diary holds the post, origin_diary holds a second post's content, and
 * user holds verification and VIP flags. The class implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, and getItemType returns type, so a multi-type adapter
 * picks each row's layout from that field. Three separate nested classes are named UserBean; each
 * is reached through its enclosing class. The fields that have setters can be changed in place,
 * such as the counts and like states in DiaryBean.
 */
package org.pelrinia.android.module.Attention.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class AttentionRecommendBean implements MultiItemEntity {
    private String create_time;
    private DiaryBean diary;
    private int dynamic_id;
    /**
     * Separate from DiaryBean's fav_nums. Setting one leaves the other unchanged, so a screen that
     * updates a count has to set the one it displays.
     */
    private int fav_nums;
    private int is_confirm;
    private OriginDiaryBean origin_diary;
    private int relation_id;
    private int time_stamp;
    private int top_number;
    /**
     * Also the view type. Calling setType changes which layout the adapter picks for this row on
     * its next bind.
     */
    private int type;
    private int uid;
    private TimingStudyResultBean underway_study;
    private String update_time;
    private UserBean user;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public void setDiary(DiaryBean diary) {
        this.diary = diary;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public OriginDiaryBean getOrigin_diary() {
        return origin_diary;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public int getTop_number() {
        return top_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TimingStudyResultBean getUnderway_study() {
        return underway_study;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Hands the raw type to the adapter, so every type value the server sends needs a matching
     * layout registered there.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The post itself: text, media, topics, comments, counters and like state. animation,
     * cmnt_nums, fav_nums, forward_nums, like_status, tourist_like_status and user_attention have
     * setters; the other fields can only be read.
     */
    public static class DiaryBean {
        private String address_name;
        private boolean animation;
        private int cmnt_nums;
        /**
         * The comments bundled with the post use AttentionCommentBean.
         */
        private List<AttentionCommentBean> comments;
        private String content;
        private String create_time;
        private String device_name;
        private int diary_id;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        private int is_show_address;
        private int is_show_device;
        private int like_status;
        private DiaryBean.TimingInfoBean timing_info;
        private int timing_status;
        private List<BbsTopicBean> topic;
        private int tourist_like_status;
        private int uid;
        /**
         * The qualified name resolves to the nested DiaryBean.UserBean, which is also what the
         * plain name would mean inside DiaryBean. The outer UserBean is a different class with
         * other fields.
         */
        private DiaryBean.UserBean user;
        private int user_attention;

        public String getAddress_name() {
            return address_name;
        }

        public boolean isAnimation() {
            return animation;
        }

        public void setAnimation(boolean animation) {
            this.animation = animation;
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

        public DiaryBean.TimingInfoBean getTiming_info() {
            return timing_info;
        }

        public int getTiming_status() {
            return timing_status;
        }

        public List<BbsTopicBean> getTopic() {
            return topic;
        }

        public int getTourist_like_status() {
            return tourist_like_status;
        }

        public void setTourist_like_status(int tourist_like_status) {
            this.tourist_like_status = tourist_like_status;
        }

        public int getUid() {
            return uid;
        }

        public DiaryBean.UserBean getUser() {
            return user;
        }

        public int getUser_attention() {
            return user_attention;
        }

        public void setUser_attention(int user_attention) {
            this.user_attention = user_attention;
        }

        /**
         * The author's display data. Its VipBean has the same two flags as the outer
         * UserBean.VipBean, but it is a distinct type, so one cannot be assigned to the other.
         */
        public static class UserBean {
            private String avatar;
            private String im_id;
            private String nickname;
            private String sign;
            private int uid;
            private DiaryBean.UserBean.VipBean vip;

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

            public DiaryBean.UserBean.VipBean getVip() {
                return vip;
            }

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

        public static class TimingInfoBean {
            private int timing_id;

            public int getTiming_id() {
                return timing_id;
            }
        }
    }

    /**
     * A second post carried inside the entry, with its own media, topics and author nickname, plus
     * article_id, origin_dynamic_id and video_item_id as ints. VideoPlayActivity.show takes
     * video_item_id as a String, so this value needs converting, for example with String.valueOf.
     */
    public static class OriginDiaryBean {
        private int article_id;
        private String content;
        private List<ImageModel> img_arr;
        private int origin_dynamic_id;
        private List<BbsTopicBean> topic;
        private OriginDiaryBean.UserBean user;
        private int video_item_id;

        public int getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public List<ImageModel> getImg_arr() {
            return img_arr;
        }

        public int getOrigin_dynamic_id() {
            return origin_dynamic_id;
        }

        public List<BbsTopicBean> getTopic() {
            return topic;
        }

        public OriginDiaryBean.UserBean getUser() {
            return user;
        }

        public int getVideo_item_id() {
            return video_item_id;
        }

        /**
         * Carries only the nickname of that post's author.
         */
        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }

    /**
     * Holds only the verification type and VIP flags; the author's name and avatar are in
     * DiaryBean.UserBean.
     */
    public static class UserBean {
        private int authentication_type;
        private UserBean.VipBean vip;

        public int getAuthentication_type() {
            return authentication_type;
        }

        public UserBean.VipBean getVip() {
            return vip;
        }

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
}
