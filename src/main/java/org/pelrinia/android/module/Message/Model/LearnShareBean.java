/*
 * Holds the text, icon and link for one share as four strings with plain accessors; nothing is
 * checked, so each value stays null until set.
 */
package org.pelrinia.android.module.Message.Model;

public class LearnShareBean {

    private String share_title;
    private String share_describe;
    private String share_icon;
    private String share_h5;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_h5() {
        return share_h5;
    }

    public void setShare_h5(String share_h5) {
        this.share_h5 = share_h5;
    }
}
