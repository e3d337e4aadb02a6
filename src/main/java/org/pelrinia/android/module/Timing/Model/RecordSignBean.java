/*
 * BaseModel reply whose result carries a single string, str, read through getStr.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class RecordSignBean extends BaseModel {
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
