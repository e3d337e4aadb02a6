/*
 * Holds one feed entry as a tree of beans. The top level has ids, a type, a create_time string, a
 * long time_stamp and a top_number, and nests a DiaryBean, an OriginDiaryBean, a UserBean and a
 * TimingStudyResultBean. Each class in the tree implements Serializable, because Java
 * serialization throws NotSerializableException on any reachable object that doesn't. Getters
 * return fields as stored, so an object never filled is null and a number never filled is 0;
 * callers must null-check diary, origin_diary, user and underway_study. Setters exist only for
 * top_number and four DiaryBean fields.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class BbsInfoBean implements Serializable {
    private String create_time;
    private DiaryBean diary;
    private int dynamic_id;
    private int is_confirm;
    /**
     * Both diary and origin_diary can be set on the same entry; they are different classes with
     * different fields, so one can't stand in for the other.
     */
    private OriginDiaryBean origin_diary;
    private long time_stamp;
    private int top_number;
    private int type;
    private int uid;
    private TimingStudyResultBean underway_study;
    /**
     * This UserBean carries only uid, authentication_type and vip; the poster's avatar and
     * nickname are in diary.user, a DiaryBean.UserBean, instead.
     */
    private UserBean user;

    public String getCreate_time() {
        return create_time;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public OriginDiaryBean getOrigin_diary() {
        return origin_diary;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public int getTop_number() {
        return top_number;
    }

    /**
     * The only setter on the top level, so top_number is the one entry field a screen can rewrite
     * in place.
     */
    public void setTop_number(int top_number) {
        this.top_number = top_number;
    }

    public int getType() {
        return type;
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

    /**
     * Shares the nested names UserBean and TopicBean with DiaryBean and the outer class, so its
     * fields spell out OriginDiaryBean.UserBean and OriginDiaryBean.TopicBean; these are distinct
     * types, not assignable to the DiaryBean ones even where the fields match.
     */
    public static class OriginDiaryBean implements Serializable {
        private String content;
        private int diary_id;
        private List<ImageModel> img_arr;
        private List<OriginDiaryBean.TopicBean> topic;
        private OriginDiaryBean.UserBean user;

        public String getContent() {
            return content;
        }

        public int getDiary_id() {
            return diary_id;
        }

        public List<ImageModel> getImg_arr() {
            return img_arr;
        }

        public List<OriginDiaryBean.TopicBean> getTopic() {
            return topic;
        }

        public OriginDiaryBean.UserBean getUser() {
            return user;
        }

        /**
         * Avatar, nickname and uid only, with no im_id, unlike DiaryBean.UserBean.
         */
        public static class UserBean implements Serializable {
            private String avatar;
            private String nickname;
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUid() {
                return uid;
            }
        }

        public static class TopicBean implements Serializable {
            private int topic_id;
            private String topic_name;

            public int getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }
        }
    }

    /**
     * The fullest post record here: text, images, topics, author, device info and counters. Of its
     * fields, fav_nums, like_status, tourist_like_status and user_attention have setters, so a
     * screen can change them in place after a user action without fetching the entry again; the
     * rest stay as filled.
     */
    public static class DiaryBean implements Serializable {
        private int cmnt_nums;
        private String content;
        private String create_time;
        private String device_name;
        private int diary_id;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        private int is_show_device;
        private int like_status;
        private List<DiaryBean.TopicBean> topic;
        private int tourist_like_status;
        private int uid;
        private DiaryBean.UserBean user;
        private int user_attention;

        public int getCmnt_nums() {
            return cmnt_nums;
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

        public List<ImageModel> getImg_arr() {
            return img_arr;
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

        public List<DiaryBean.TopicBean> getTopic() {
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
         * The only author bean in this file with im_id next to avatar and nickname.
         */
        public static class UserBean implements Serializable {
            private String avatar;
            private String im_id;
            private String nickname;
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public String getIm_id() {
                return im_id;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUid() {
                return uid;
            }
        }

        /**
         * Same two fields as OriginDiaryBean.TopicBean but a separate class; moving a topic
         * between the two means copying field by field.
         */
        public static class TopicBean implements Serializable {
            private int topic_id;
            private String topic_name;

            public int getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }
        }
    }

    /**
     * Poster flags rather than display data: uid, authentication_type and a VipBean. vip is null
     * if never filled, so check it before calling getIs_vip().
     */
    public static class UserBean implements Serializable {
        private int authentication_type;
        private int uid;
        private UserBean.VipBean vip;

        public int getAuthentication_type() {
            return authentication_type;
        }

        public int getUid() {
            return uid;
        }

        public UserBean.VipBean getVip() {
            return vip;
        }

        /**
         * Three ints, is_svip, is_vip and room_minutes, all read-only here.
         */
        public static class VipBean implements Serializable {
            private int is_svip;
            private int is_vip;
            private int room_minutes;

            public int getIs_svip() {
                return is_svip;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getRoom_minutes() {
                return room_minutes;
            }
        }
    }
}
