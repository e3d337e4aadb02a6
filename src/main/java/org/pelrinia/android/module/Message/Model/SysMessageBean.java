/*
 * One system notice: an int type, a creation time and an activity with an image URL and a name.
 * The activity reads null unless it is set directly.
 */
package org.pelrinia.android.module.Message.Model;

public class SysMessageBean {
    private ActivityBean activity;
    private String create_time;
    private int type;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public static class ActivityBean {
        private String img_url;
        private String name;

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }
    }
}
