/*
 * Holds one image URL string, with no setter.
 */
package org.pelrinia.android.module.Main.Model;

public class HomeAdBean {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
