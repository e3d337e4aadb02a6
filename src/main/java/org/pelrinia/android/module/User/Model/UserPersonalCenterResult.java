/*
 * Read-only response model for the personal-center screen: one result object holding counts,
 * flags, texts and four nested beans for identity, school, region and targets. No field is
 * assigned anywhere in Java here, so ints stay 0 and Strings, beans and the list stay null until
 * set reflectively. Callers must null-check identity, school, new_region and targets before
 * reading through them.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class UserPersonalCenterResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The _nums fields are plain int counts, so a missing value reads as 0 rather than
         * failing.
         */
        private int attention_nums;
        private int authentication_type;
        private String avatar;
        private String background_image_url;
        private String birthday;
        private String create_time;
        private int days;
        private int fan_nums;
        private int fav_nums;
        private ResultBean.IdentityBean identity;
        /**
         * Unlike the other _nums fields this one is a String, so it needs parsing before any
         * arithmetic and can be null where the others default to 0.
         */
        private String identity_nums;
        private String im_id;
        /**
         * These flags are ints, not booleans, so each check must pick a specific value to compare
         * against.
         */
        private int is_certified;
        private int is_getvip;
        private int is_vip;
        private int modify_name_tage;
        private int modify_sign_tage;
        private int modifytage;
        /**
         * Region data carries its own is_show int next to the region text.
         */
        private ResultBean.NewRegionBean new_region;
        private String nickname;
        /**
         * Like birthday and create_time, now_time is kept as an unparsed string.
         */
        private String now_time;
        private ResultBean.SchoolBean school;
        private int sex;
        private String sign;
        private int sport_nums;
        /**
         * A null list and an empty list are different cases here; only the second is safe to
         * iterate without a check.
         */
        private List<ResultBean.TargetsBean> targets;
        private int uid;

        public int getAttention_nums() {
            return attention_nums;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getAuthentication_type() {
            return authentication_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground_image_url() {
            return background_image_url;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDays() {
            return days;
        }

        public int getFan_nums() {
            return fan_nums;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public ResultBean.IdentityBean getIdentity() {
            return identity;
        }

        public String getIdentity_nums() {
            return identity_nums;
        }

        public String getIm_id() {
            return im_id;
        }

        public int getIs_certified() {
            return is_certified;
        }

        public int getIs_getvip() {
            return is_getvip;
        }

        public int getModify_name_tage() {
            return modify_name_tage;
        }

        public int getModify_sign_tage() {
            return modify_sign_tage;
        }

        public int getModifytage() {
            return modifytage;
        }

        public ResultBean.NewRegionBean getNew_region() {
            return new_region;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNow_time() {
            return now_time;
        }

        public ResultBean.SchoolBean getSchool() {
            return school;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public int getSport_nums() {
            return sport_nums;
        }

        public List<ResultBean.TargetsBean> getTargets() {
            return targets;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Wraps a single identity name; the bean itself is null when the response lacks it.
         */
        public static class IdentityBean {
            private String identity_name;

            public String getIdentity_name() {
                return identity_name;
            }
        }

        public static class SchoolBean {
            private String schoolname;

            public String getSchoolname() {
                return schoolname;
            }
        }

        public static class NewRegionBean {
            private int is_show;
            private String region;

            public int getIs_show() {
                return is_show;
            }

            public String getRegion() {
                return region;
            }
        }

        /**
         * Holds only the target name, unlike UserTargetBean, which also carries an id, uid and
         * timestamps.
         */
        public static class TargetsBean {
            private String target_name;

            public String getTarget_name() {
                return target_name;
            }
        }
    }
}
