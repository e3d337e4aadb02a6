/*
 * Holds one url string; getUrl returns null until it is set.
 */
package org.pelrinia.android.module.User.Model;

public class ShareImgResultBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
