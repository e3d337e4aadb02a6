/*
 * Wraps one nested user, exposing the avatar, nickname and string im_id; the nested object is null
 * unless set directly.
 */
package org.pelrinia.android.module.Message.Model;

public class MutualUserBean {
    private ToUserBean to_user;

    public ToUserBean getTo_user() {
        return to_user;
    }

    public static class ToUserBean {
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
