/*
 * Holds a to_uid and a nested profile with avatar, im_id, nickname, sex and uid, and acts as a row
 * for a multi-type list adapter. getAttention is null when unset.
 */
package org.pelrinia.android.module.User.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyFollowsUserBean implements MultiItemEntity {
    private AttentionBean attention;
    private int to_uid;

    public AttentionBean getAttention() {
        return attention;
    }

    public int getTo_uid() {
        return to_uid;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public static class AttentionBean {
        private String avatar;
        private String im_id;
        private String nickname;
        private int sex;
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

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }
    }
}
