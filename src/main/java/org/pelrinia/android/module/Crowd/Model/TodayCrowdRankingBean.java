/*
 * A BaseModel reply whose result bundles three parts: crowd_info with the group's details,
 * ranking_list of RankingListBean rows, and a user row that adds rank and role to the ranking
 * fields. Every nested type is static and has only getters. Any part may therefore be null when
 * absent, and each getter returns its field as stored.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class TodayCrowdRankingBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static nested, like the other nested types, so instances need no enclosing
     * TodayCrowdRankingBean and can be created on their own.
     */
    public static class ResultBean {
        private ResultBean.CrowdInfoBean crowd_info;
        private List<RankingListBean> ranking_list;
        private ResultBean.UserBean user;

        public ResultBean.CrowdInfoBean getCrowd_info() {
            return crowd_info;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public ResultBean.UserBean getUser() {
            return user;
        }

        /**
         * Repeats RankingListBean's fields and adds rank and role. It is a separate class, so a
         * UserBean can't go into ranking_list directly.
         */
        public static class UserBean {
            private String avatar;
            private int is_svip;
            private int is_vip;
            private int minutes;
            private String nickname;
            private int rank;
            private int role;
            private int today_timing;
            private int total_timing;
            private ResultBean.UserBean.UnderwayStudyBean underway_study;

            public String getAvatar() {
                return avatar;
            }

            public int getIs_svip() {
                return is_svip;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getMinutes() {
                return minutes;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRank() {
                return rank;
            }

            public int getRole() {
                return role;
            }

            public int getToday_timing() {
                return today_timing;
            }

            public int getTotal_timing() {
                return total_timing;
            }

            public ResultBean.UserBean.UnderwayStudyBean getUnderway_study() {
                return underway_study;
            }

            /**
             * The ResultBean.UserBean prefix used for this type keeps it apart from the same-named
             * class inside RankingListBean.
             */
            public static class UnderwayStudyBean {
                /**
                 * A String here but an int in RankingListBean.UnderwayStudyBean, so moving a room
                 * id between the two needs a conversion.
                 */
                private String room_id;
                private int study_type;

                public String getRoom_id() {
                    return room_id;
                }

                public int getStudy_type() {
                    return study_type;
                }
            }
        }

        public static class CrowdInfoBean {
            private int crowd_number;
            private String crowds_avatar;
            /**
             * Uses its own GetMemberAvatarBean, separate from CrowdInfoResultBean's; unlike that
             * one, it isn't Serializable.
             */
            private List<ResultBean.CrowdInfoBean.GetMemberAvatarBean> get_member_avatar;
            private String introduce;
            private int max_count;
            private String name;
            private int now_count;
            private int today_study_num;

            public int getCrowd_number() {
                return crowd_number;
            }

            public String getCrowds_avatar() {
                return crowds_avatar;
            }

            public List<ResultBean.CrowdInfoBean.GetMemberAvatarBean> getGet_member_avatar() {
                return get_member_avatar;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getMax_count() {
                return max_count;
            }

            public String getName() {
                return name;
            }

            public int getNow_count() {
                return now_count;
            }

            public int getToday_study_num() {
                return today_study_num;
            }

            public static class GetMemberAvatarBean {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
