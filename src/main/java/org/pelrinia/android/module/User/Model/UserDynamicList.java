/*
 * Describes one feed entry that a multi-type list shows according to its int type, which is also
 * the view type returned to the adapter. An entry carries a creation time, a numeric time stamp
 * and up to seven nested parts: a diary, an origin diary, a pto part, a room part and three timing
 * parts. Nothing here ties a type value to which part is filled, so unset parts are null and
 * readers must check the one they use. Counters and like flags have setters, so they can be
 * changed in place without building a new object.
 */
package org.pelrinia.android.module.User.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class UserDynamicList implements MultiItemEntity {
    private String create_time;
    private DiaryBean diary;
    private int dynamic_id;
    private int fav_nums;
    private OriginDiaryBean origin_diary;
    private PtoBean pto;
    private StudyRoomBean study_room;
    private StudyTimingBean study_timing;
    /**
     * Stored as an int, so its range ends at 2147483647; the value is kept without any unit
     * conversion.
     */
    private int time_stamp;
    private TodoTimingBean todo_timing;
    private TomatoTimingBean tomato_timing;
    private int type;

    public String getCreate_time() {
        return create_time;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    /**
     * This sets the entry's own fav_nums. The diary part keeps a separate fav_nums, and setting
     * one leaves the other unchanged.
     */
    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public OriginDiaryBean getOrigin_diary() {
        return origin_diary;
    }

    public PtoBean getPto() {
        return pto;
    }

    public StudyRoomBean getStudy_room() {
        return study_room;
    }

    public StudyTimingBean getStudy_timing() {
        return study_timing;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public TodoTimingBean getTodo_timing() {
        return todo_timing;
    }

    public TomatoTimingBean getTomato_timing() {
        return tomato_timing;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Holds a diary post: content, images, topics, comments, three counters, two separate like
     * states, the author uid and a nested user with avatar, nickname and sign.
     */
    public static class DiaryBean {
        private int cmnt_nums;
        /**
         * This list and cmnt_nums are independent: setCmnt_nums neither grows nor trims the list,
         * so the two must be updated separately.
         */
        private List<AttentionCommentBean> comments;
        private String content;
        private String create_time;
        private int diary_id;
        private int fav_nums;
        private int forward_nums;
        private List<ImageModel> img_arr;
        /**
         * like_status and tourist_like_status have separate setters, and changing either leaves
         * fav_nums alone, so any count change needs its own setFav_nums call.
         */
        private int like_status;
        private List<BbsTopicBean> topic;
        private int tourist_like_status;
        private int uid;
        private DiaryBean.UserBean user;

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

        /**
         * Returns the stored list itself, so adding or removing images through it changes this
         * bean.
         */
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
     * Holds the origin entry's content, images, topics, its own origin_dynamic_id and a user with
     * only a nickname. It has no setters, so it stays as it was set.
     */
    public static class OriginDiaryBean {
        private String content;
        private List<ImageModel> img_arr;
        private int origin_dynamic_id;
        private List<BbsTopicBean> topic;
        private OriginDiaryBean.UserBean user;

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

        /**
         * A separate class from DiaryBean.UserBean, carrying only the nickname, so the two user
         * types can't be swapped.
         */
        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }

    public static class StudyTimingBean {
        private double actual_minute;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds only a creation time and an int type; this type is a field of its own and is
     * independent of the outer entry's type.
     */
    public static class PtoBean {
        private String create_time;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }
    }

    public static class StudyRoomBean {
        /**
         * A double here, while DynamicRecordBean's room part holds room_minutes as an int, so a
         * value such as 30.5 survives only in this class.
         */
        private double room_minutes;
        private String target_name;

        public double getRoom_minutes() {
            return room_minutes;
        }

        public String getTarget_name() {
            return target_name;
        }
    }

    public static class TomatoTimingBean {
        private double actual_minute;
        private String create_time;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getName() {
            return name;
        }
    }

    public static class TodoTimingBean {
        private double actual_minute;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getName() {
            return name;
        }
    }
}
