/*
 * A recommended activity: an id, a name, an app link and its images, all read-only and
 * Serializable. HomeTopBean uses it as its activity.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;
import java.util.List;

public class HomeRecommedActivity implements Serializable {
    private String app_url;
    private List<HomeActivityImgBean> home_activity_img;
    private int id;
    private String name;

    public String getApp_url() {
        return app_url;
    }

    public List<HomeActivityImgBean> getHome_activity_img() {
        return home_activity_img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches HomeBean.HomeActivityImgBean field for field; float sizes keep fractional ratios, so
     * 150 / 100 gives 1.5.
     */
    public static class HomeActivityImgBean implements Serializable {
        private float height;
        private String src;
        private float width;

        public float getHeight() {
            return height;
        }

        public String getSrc() {
            return src;
        }

        public float getWidth() {
            return width;
        }
    }
}
