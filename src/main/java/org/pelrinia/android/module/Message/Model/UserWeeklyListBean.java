/*
 * Carries a list of weekly entries as nested read-only beans. Each ResultBean holds a background
 * image, a creation time, an id and a DataJsonBean, whose WeeklyBean holds the week's start and
 * end dates as strings. To reach a week's dates a caller goes through getResult, getData_json and
 * getWeekly in turn. Any of these returns null when its field was never set.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class UserWeeklyListBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One weekly entry; its date range sits two levels down, under data_json and then weekly.
     */
    public static class ResultBean {
        private String bg_img;
        private String create_time;
        private ResultBean.DataJsonBean data_json;
        private int id;

        public String getBg_img() {
            return bg_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public ResultBean.DataJsonBean getData_json() {
            return data_json;
        }

        public int getId() {
            return id;
        }

        public static class DataJsonBean {
            private ResultBean.DataJsonBean.WeeklyBean weekly;

            public ResultBean.DataJsonBean.WeeklyBean getWeekly() {
                return weekly;
            }

            /**
             * Dates stay as the strings received; nothing here parses or checks them.
             */
            public static class WeeklyBean {
                private String end_date;
                private String start_date;

                public String getEnd_date() {
                    return end_date;
                }

                public String getStart_date() {
                    return start_date;
                }
            }
        }
    }
}
