/*
 * One music entry with id, cover image, name, link, a vip marker and a selection marker; isSelect
 * is the only field with a setter, so it is the one the client can change.
 */
package org.pelrinia.android.module.Timing.Model;

public class MusicListBean {
    private int id;
    private ImgBean img;
    private int isSelect;
    private int is_vip;
    private String link_url;
    private String music_name;

    public int getId() {
        return id;
    }

    public ImgBean getImg() {
        return img;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getMusic_name() {
        return music_name;
    }

    /**
     * Holds just the image url.
     */
    public static class ImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
