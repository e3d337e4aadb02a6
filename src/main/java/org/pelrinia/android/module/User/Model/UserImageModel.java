package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * image/upload_one: the id and address the server gave an uploaded image.
 */
public class UserImageModel extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
