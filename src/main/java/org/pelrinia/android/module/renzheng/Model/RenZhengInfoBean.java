/*
 * Holds one entry of the RenZhengInfoResult list: an image address, a name, an integer condition
 * and a QR code string, each read and written through plain getters and setters.
 */
package org.pelrinia.android.module.renzheng.Model;

public class RenZhengInfoBean {
    private String marker_img;
    private String marker_name;
    /**
     * RenZhengConditionAdapter treats exactly 1 as the full state and every other value, including
     * the default 0, as unfull.
     */
    private int marker_condition;
    private String marker_qr_code;

    public String getMarker_img() {
        return marker_img;
    }

    public void setMarker_img(String marker_img) {
        this.marker_img = marker_img;
    }

    public String getMarker_name() {
        return marker_name;
    }

    public void setMarker_name(String marker_name) {
        this.marker_name = marker_name;
    }

    public int getMarker_condition() {
        return marker_condition;
    }

    public void setMarker_condition(int marker_condition) {
        this.marker_condition = marker_condition;
    }

    public String getMarker_qr_code() {
        return marker_qr_code;
    }

    public void setMarker_qr_code(String marker_qr_code) {
        this.marker_qr_code = marker_qr_code;
    }
}
