/*
 * Pairs a title with a nested holder of one url; getImg is null when unset, so check it before
 * reading the url.
 */
package org.pelrinia.android.module.User.Model;

public class InquireList {
    private ImgBean img;
    private String title;

    public ImgBean getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public static class ImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
