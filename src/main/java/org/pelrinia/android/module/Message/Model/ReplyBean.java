/*
 * Read-only record of one reply: its id, text, status and time, the comment_id it answers, a
 * dynamic_id, the sender's uid and both users' profiles. The diary appears both as a nested
 * DiaryBean and as diary_id. There are no setters, so fields keep Java defaults (null or 0) unless
 * written directly.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class ReplyBean {
    private int comment_id;
    private String content;
    private String create_time;
    private DiaryBean diary;
    private int diary_id;
    private int dynamic_id;
    private int from_uid;
    private FromUserBean from_user;
    private int id;
    private int status;
    private ToUserBean to_user;

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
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

    public int getFrom_uid() {
        return from_uid;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public ToUserBean getTo_user() {
        return to_user;
    }

    /**
     * The sender exposes only avatar and nickname; its numeric id is kept separately as from_uid
     * on the outer record.
     */
    public static class FromUserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * The target user holds only a nickname.
     */
    public static class ToUserBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    public static class DiaryBean {
        private String content;
        private List<ImageModel> img_arr;
        private DiaryBean.UserBean user;

        public String getContent() {
            return content;
        }

        public List<ImageModel> getImg_arr() {
            return img_arr;
        }

        public DiaryBean.UserBean getUser() {
            return user;
        }

        /**
         * The diary's own author, nested inside DiaryBean and separate from the reply's sender and
         * target.
         */
        public static class UserBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
