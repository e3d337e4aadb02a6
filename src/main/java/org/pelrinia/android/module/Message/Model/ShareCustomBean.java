/*
 * Plain holder for a share payload: text content, title, thumbnail, id and an integer type, with
 * one getter and setter each and no checks on any value.
 */
package org.pelrinia.android.module.Message.Model;

/**
 * Unlike ShareCrowdModel it does not implement Serializable.
 */
public class ShareCustomBean {
    private String share_content;//分享内容
    private String share_title;//分享标题
    private String share_thumb;//分享附带图片
    private String share_id;//分享id
    /**
     * Reads as 0 if never set.
     */
    private int share_type;//分享类型

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_thumb() {
        return share_thumb;
    }

    public void setShare_thumb(String share_thumb) {
        this.share_thumb = share_thumb;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }
}
