/*
 * Response wrapper whose result holds a single String str; both the result and str stay null until
 * written from outside the class.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class PushSleepSignBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String str;

        public String getStr() {
            return str;
        }
    }
}
