/*
 * Holds creation and update times, several int codes and counts, and two url holders, img and
 * image. Both nested types have the same single url field but are distinct classes, so one can't
 * be assigned to the other. Either holder is null when unset, and every int reads 0 by default.
 */
package org.pelrinia.android.module.User.Model;

public class GiftCateList {
    private String create_time;
    private ImageBean image;
    private ImgBean img;
    /**
     * An int rather than a boolean, and nothing here restricts it, so any int value is kept as
     * given.
     */
    private int is_expiry_time;
    private int minute;
    private int status;
    private int type;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public ImageBean getImage() {
        return image;
    }

    public ImgBean getImg() {
        return img;
    }

    public int getIs_expiry_time() {
        return is_expiry_time;
    }

    public int getMinute() {
        return minute;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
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
