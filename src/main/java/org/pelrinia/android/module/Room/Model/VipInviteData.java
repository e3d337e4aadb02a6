/*
 * BaseModel response carrying the content for sharing a VIP invite: a title, a description, an
 * icon string and the share_h5 string, all read-only.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class VipInviteData extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * All four fields are plain strings, and nothing in this class checks or builds their
         * content.
         */
        private String share_describe;
        private String share_h5;
        private String share_icon;
        private String share_title;

        public String getShare_describe() {
            return share_describe;
        }

        public String getShare_h5() {
            return share_h5;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_title() {
            return share_title;
        }
    }
}
