/*
 * LitePal-persisted record holding one im_id string, saved and queried through inherited
 * LitePalSupport methods.
 */
package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

public class ServiceUser extends LitePalSupport {
    private String im_id;

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }
}
