/*
 * Pairs an int id with a nested holder of one url; getImg is null when unset, so check it before
 * getUrl.
 */
package org.pelrinia.android.module.User.Model;

public class GiftCardBean {
    private int id;
    private ImgBean img;

    public int getId() {
        return id;
    }

    public ImgBean getImg() {
        return img;
    }

    public static class ImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
