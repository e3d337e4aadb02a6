/*
 * Holds a response with two parts: friend_list groups friends who are in rooms and friends with
 * timings, and recommend_list lists suggested users. Every class here has getters only, so the
 * fields are filled directly. Any list or object that is left out stays null.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

public class AttentionTimingList {
    /**
     * An object holding the room and timing lists, not a list itself.
     */
    private FriendListBean friend_list;
    private List<RecommendListBean> recommend_list;

    public FriendListBean getFriend_list() {
        return friend_list;
    }

    public List<RecommendListBean> getRecommend_list() {
        return recommend_list;
    }

    /**
     * A suggested user described by flat profile fields.
     */
    public static class RecommendListBean {
        private String avatar;
        private String im_id;
        private String nickname;
        private String sign;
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

        public String getSign() {
            return sign;
        }

        public int getUid() {
            return uid;
        }
    }

    public static class FriendListBean {
        private List<FriendListBean.RoomBean> room;
        private List<FriendListBean.TimingBean> timing;

        public List<FriendListBean.RoomBean> getRoom() {
            return room;
        }

        public List<FriendListBean.TimingBean> getTiming() {
            return timing;
        }

        /**
         * A friend in a room. The profile fields sit directly on the bean, next to room_id.
         */
        public static class RoomBean {
            private String avatar;
            private String im_id;
            private String nickname;
            private int room_id;
            private String sign;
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

            public int getRoom_id() {
                return room_id;
            }

            public String getSign() {
                return sign;
            }

            public int getUid() {
                return uid;
            }
        }

        /**
         * A friend's timing. id and uid sit here, while the nested UserBean has only avatar,
         * nickname and sign, so the uid must be read from this level.
         */
        public static class TimingBean {
            private int id;
            private int uid;
            private FriendListBean.TimingBean.UserBean user;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public FriendListBean.TimingBean.UserBean getUser() {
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
    }
}
