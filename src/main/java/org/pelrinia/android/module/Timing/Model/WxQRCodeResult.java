/*
 * Wraps a BaseModel around one ResultBean holding a url string; result is null until filled, so
 * check it first.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class WxQRCodeResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
