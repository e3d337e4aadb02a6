/*
 * A read-only description of an event with a name, description, id and three URL fields. It is
 * Serializable so it can be passed between screens.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class BbsActivityBean implements Serializable {
    /**
     * app_url, img_url and square_url are three separate strings, each read through its own
     * getter.
     */
    private String app_url;
    private String desc;
    private int id;
    private String img_url;
    private String name;
    private String square_url;

    public String getApp_url() {
        return app_url;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getSquare_url() {
        return square_url;
    }
}
