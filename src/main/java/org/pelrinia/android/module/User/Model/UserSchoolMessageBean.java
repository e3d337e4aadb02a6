/*
 * Response model for a user's school details: one result object holding enrolment time, major and
 * school name, all unparsed strings that stay null unless filled reflectively, since only getters
 * exist.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserSchoolMessageBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String enter_time;
        private String major;
        private String schoolname;

        public String getEnter_time() {
            return enter_time;
        }

        public String getMajor() {
            return major;
        }

        public String getSchoolname() {
            return schoolname;
        }
    }
}
