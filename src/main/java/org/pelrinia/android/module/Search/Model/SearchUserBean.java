/*
 * Search hit for a user, holding avatar, im_id, nickname, sex, uid, user_attention and a
 * statistics object with diary and dynamic totals. Only user_attention can be changed after the
 * object is filled.
 */
package org.pelrinia.android.module.Search.Model;

public class SearchUserBean {
    private String avatar;
    private String im_id;
    private String nickname;
    private int sex;
    private StatisticsBean statistics;
    private int uid;
    private int user_attention;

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

    /**
     * statistics stays null when not filled, so check it before reading its totals.
     */
    public StatisticsBean getStatistics() {
        return statistics;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_attention() {
        return user_attention;
    }

    /**
     * This is the only setter, so a caller can change user_attention on a result already on screen
     * without running a new search.
     */
    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public static class StatisticsBean {
        private int total_diary_sum;
        private int total_dynamic_sum;

        public int getTotal_diary_sum() {
            return total_diary_sum;
        }

        public int getTotal_dynamic_sum() {
            return total_dynamic_sum;
        }
    }
}
