/*
 * Holds one entry of a dynamics feed as a tree of nested beans. The top level carries ids, times,
 * the acting user and the nested diary, origin_diary, copy_diary and author_user objects. It
 * implements MultiItemEntity and returns type from getItemType, so a multi-type adapter from the
 * same library chooses the row layout from that one int. Everything is read through getters. Only
 * DiaryBean has setters, for its counters, like statuses and attention flag, so those alone can be
 * changed on an item already held in a list.
 */
package org.pelrinia.android.module.User.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class DynamicLikeBean implements MultiItemEntity {
    private AuthorUserBean author_user;
    private CopyDiaryBean copy_diary;
    private String create_time;
    private DiaryBean diary;
    private int diary_id;
    private int dynamic_id;
    private OriginDiaryBean origin_diary;
    /**
     * time_stamp is an int while create_time is a string; both are returned exactly as stored.
     */
    private int time_stamp;
    /**
     * Doubles as the row's view type through getItemType.
     */
    private int type;
    private int uid;
    /**
     * DynamicLikeBean.UserBean holds only authentication_type and vip, unlike the fuller user
     * inside DiaryBean.
     */
    private UserBean user;

    public AuthorUserBean getAuthor_user() {
        return author_user;
    }

    public CopyDiaryBean getCopy_diary() {
        return copy_diary;
    }

    public String getCreate_time() {
        return create_time;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public OriginDiaryBean getOrigin_diary() {
        return origin_diary;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Required by MultiItemEntity. Returning the raw type field makes each distinct type value its
     * own view type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The main post of the entry, with counts, comments, images, topics and its own user; it is
     * the only nested bean with setters.
     */
    public static class DiaryBean {
        private String address_name;
        private int cmnt_nums;
        private List<AttentionCommentBean> comments;
        private String content;
        private String create_time;
        private String device_name;
        /**
         * Qualified as DiaryBean.DiaryFavBean; each entry carries only an avatar.
         */
        private List<DiaryBean.DiaryFavBean> diary_fav;
        private int diary_id;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        private int is_show_address;
        private int is_show_device;
        /**
         * like_status and tourist_like_status are separate int fields, each with its own setter,
         * so updating one leaves the other unchanged.
         */
        private int like_status;
        private DiaryBean.TimingBean timing;
        private int timing_room_id;
        private int timing_status;
        private List<BbsTopicBean> topic;
        private int tourist_like_status;
        private int uid;
        /**
         * Inside DiaryBean a plain UserBean name would already resolve to the nested
         * DiaryBean.UserBean, which shadows the outer DynamicLikeBean.UserBean; the qualification
         * makes this explicit.
         */
        private DiaryBean.UserBean user;
        private int user_attention;

        public String getAddress_name() {
            return address_name;
        }

        public int getCmnt_nums() {
            return cmnt_nums;
        }

        /**
         * Counter setters like this one let a held item be patched in place; the comments list is
         * not touched when the count changes.
         */
        public void setCmnt_nums(int cmnt_nums) {
            this.cmnt_nums = cmnt_nums;
        }

        /**
         * Returns the field's list object itself, so changes made through it affect this bean.
         */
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

        public List<DiaryBean.DiaryFavBean> getDiary_fav() {
            return diary_fav;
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

        public DiaryBean.TimingBean getTiming() {
            return timing;
        }

        public int getTiming_room_id() {
            return timing_room_id;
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

        /**
         * user_attention is also settable, so a follow state can change without replacing the
         * bean.
         */
        public void setUser_attention(int user_attention) {
            this.user_attention = user_attention;
        }

        public static class UserBean {
            private String avatar;
            private String im_id;
            private String nickname;
            private String sign;
            private String space_url;
            private int uid;
            /**
             * This VipBean is DiaryBean.UserBean.VipBean, a separate class from
             * DynamicLikeBean.UserBean.VipBean even though both hold is_svip and is_vip as ints.
             */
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

            public String getSpace_url() {
                return space_url;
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

        /**
         * Holds only timing_id; the timing room id and status sit on DiaryBean itself.
         */
        public static class TimingBean {
            private int timing_id;

            public int getTiming_id() {
                return timing_id;
            }
        }

        public static class DiaryFavBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }

    /**
     * Read-only: counts, content, images, topics and origin_dynamic_id, plus a user with avatar,
     * nickname and sign only.
     */
    public static class OriginDiaryBean {
        private int cmnt_nums;
        private String content;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        private int origin_dynamic_id;
        private List<BbsTopicBean> topic;
        private OriginDiaryBean.UserBean user;

        public int getCmnt_nums() {
            return cmnt_nums;
        }

        public String getContent() {
            return content;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public int getForward_nums() {
            return forward_nums;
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

        /**
         * Third UserBean in this class, with avatar, nickname and sign; code that handles the
         * feed's users must pick the right nested type.
         */
        public static class UserBean {
            private String avatar;
            private String nickname;
            private String sign;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSign() {
                return sign;
            }
        }
    }

    /**
     * Ids and counts only, with no content or user, and all read-only.
     */
    public static class CopyDiaryBean {
        private int cmnt_nums;
        private int diary_id;
        private int fav_nums;
        private int forward_nums;
        private int tourist_like_status;

        public int getCmnt_nums() {
            return cmnt_nums;
        }

        public int getDiary_id() {
            return diary_id;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public int getForward_nums() {
            return forward_nums;
        }

        public int getTourist_like_status() {
            return tourist_like_status;
        }
    }

    /**
     * Same three fields as OriginDiaryBean.UserBean but a distinct type, so values must be copied
     * field by field between them.
     */
    public static class AuthorUserBean {
        private String avatar;
        private String nickname;
        private String sign;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * Top-level user of the entry; holds authentication_type and vip but no name or avatar.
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

        /**
         * Same fields as DiaryBean.UserBean.VipBean, yet a separate class that is not assignable
         * to it.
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
}
