/*
 * Wraps a banner's image URL and h5_url under result. Result stays null when unset, so check it
 * before reading either URL.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyBannerData extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String h5_url;
        private String img_url;

        public String getH5_url() {
            return h5_url;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
