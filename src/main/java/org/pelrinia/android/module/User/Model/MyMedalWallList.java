/*
 * Has the same fields and nested shapes as MyLearningBadgeInfo but is a separate class, so neither
 * can stand in for the other. img and image are distinct url holders that are null until set, and
 * is_get reads 0 by default.
 */
package org.pelrinia.android.module.User.Model;

public class MyMedalWallList {
    private ImageBean image;
    private ImgBean img;
    private int is_get;
    private String title;

    public ImageBean getImage() {
        return image;
    }

    public ImgBean getImg() {
        return img;
    }

    public int getIs_get() {
        return is_get;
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

    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
