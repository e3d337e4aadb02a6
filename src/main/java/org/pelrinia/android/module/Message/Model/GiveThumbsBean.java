/*
 * Read-only record of one like: its time, the dynamic_id, the liked diary with its text and
 * images, and the profiles of the user who liked it and the user who received the like. It has no
 * setters, so unset strings, lists and nested beans read as null, and ints as 0.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;
import org.pelrinia.android.lib.model.ImageModel;

public class GiveThumbsBean {
    private String create_time;
    private DiaryBean diary;
    private int dynamic_id;
    private FromUserBean from_user;
    private ToUserBean to_user;

    public String getCreate_time() {
        return create_time;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public ToUserBean getTo_user() {
        return to_user;
    }

    public static class FromUserBean {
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

    /**
     * The receiving user has avatar and nickname only; FromUserBean adds an int uid.
     */
    public static class ToUserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class DiaryBean {
        private String content;
        private List<ImageModel> img_arr;

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, so changes by one caller are seen by all; it is null
         * when unset.
         */
        public List<ImageModel> getImg_arr() {
            return img_arr;
        }
    }
}
