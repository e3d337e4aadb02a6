/*
 * A rank list page: the ranked StudyRankHourBean rows, a self_info entry and a self_num value, all
 * with getters only.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class StudyRankHourList {
    private List<StudyRankHourBean> list;
    private SelfInfoBean self_info;
    private int self_num;

    public List<StudyRankHourBean> getList() {
        return list;
    }

    public SelfInfoBean getSelf_info() {
        return self_info;
    }

    public int getSelf_num() {
        return self_num;
    }

    /**
     * SelfInfoBean repeats the ranking fields without uid, nickname, avatar or follow state, and
     * has its own TargetBean type distinct from StudyRankHourBean.TargetBean, so targets cannot be
     * passed between them without copying.
     */
    public static class SelfInfoBean {
        private int continuous_day;
        private String identity;
        private int sex;
        private int study_minute;
        private List<SelfInfoBean.TargetBean> target;

        public int getContinuous_day() {
            return continuous_day;
        }

        public String getIdentity() {
            return identity;
        }

        public int getSex() {
            return sex;
        }

        public int getStudy_minute() {
            return study_minute;
        }

        public List<SelfInfoBean.TargetBean> getTarget() {
            return target;
        }

        public static class TargetBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
