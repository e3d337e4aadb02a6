/*
 * Read-only holder for one friend request: the sender and receiver ids, their nested profiles, an
 * int status and a creation time string. There are no setters or constructor, so fields get values
 * only when something writes the private fields directly. Until then strings and nested objects
 * read as null and ints as 0.
 */
package org.pelrinia.android.module.Message.Model;

public class ApplyFriendsBean {
    private String create_time;
    private int from_uid;
    private FromUserBean from_user;
    private int status;
    private int to_uid;
    private ToUserBean to_user;

    public String getCreate_time() {
        return create_time;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public int getStatus() {
        return status;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public ToUserBean getTo_user() {
        return to_user;
    }

    public static class ToUserBean {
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
     * Unlike ToUserBean, the sender has a string im_id instead of an int uid.
     */
    public static class FromUserBean {
        private String avatar;
        private String nickname;
        private String im_id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIm_id() {
            return im_id;
        }
    }
}
