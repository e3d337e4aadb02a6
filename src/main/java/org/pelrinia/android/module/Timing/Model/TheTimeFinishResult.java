/*
 * Wraps one result in a BaseModel subclass. The ResultBean gives the timing id, name, start time,
 * today's count and minute totals, and an is_get int, alongside a MedalBean with a title, a
 * create_time and an ImageBean holding one url. Only getters exist, so all values come from
 * outside; missing objects read as null and missing ints as 0.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TheTimeFinishResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_get;
        /**
         * Nothing here guarantees that medal or its image is filled, so reading the url needs a
         * null check at both levels.
         */
        private ResultBean.MedalBean medal;
        private String name;
        private int start_time;
        private int timing_id;
        /**
         * today_minute and week_minute are strings, not numbers, so any arithmetic on them needs
         * parsing first.
         */
        private String today_minute;
        private int today_num;
        private String update_time;
        private String week_minute;

        public int getIs_get() {
            return is_get;
        }

        public ResultBean.MedalBean getMedal() {
            return medal;
        }

        public String getName() {
            return name;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getTiming_id() {
            return timing_id;
        }

        public String getToday_minute() {
            return today_minute;
        }

        public int getToday_num() {
            return today_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getWeek_minute() {
            return week_minute;
        }

        public static class MedalBean {
            private String create_time;
            private ResultBean.MedalBean.ImageBean image;
            private String title;

            public String getCreate_time() {
                return create_time;
            }

            public ResultBean.MedalBean.ImageBean getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public static class ImageBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
