/*
 * Holder of an integer img_id and a string img_url, with only getters.
 */
package org.pelrinia.android.module.Timing.Model;

public class TodoVipIconList {
    private int img_id;
    private String img_url;

    public int getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
