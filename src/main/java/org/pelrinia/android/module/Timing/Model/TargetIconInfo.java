/*
 * An icon holder with an int image id, an image url string and an int type, all readable and
 * writable through getters and setters.
 */
package org.pelrinia.android.module.Timing.Model;

public class TargetIconInfo {
    private int imgId;
    private String imgUrl;
    private int type;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
