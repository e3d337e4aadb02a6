/*
 * One privilege (image, info, name). It is Serializable so a list of these can travel as an intent
 * extra, as RenZhengInfoActivity.show sends it.
 */
package org.pelrinia.android.module.renzheng.Model;

import java.io.Serializable;

public class RenZhengPrivilege implements Serializable {
    private String marker_img;
    private String marker_info;
    private String marker_name;

    public String getMarker_img() {
        return marker_img;
    }

    public String getMarker_info() {
        return marker_info;
    }

    public String getMarker_name() {
        return marker_name;
    }
}
