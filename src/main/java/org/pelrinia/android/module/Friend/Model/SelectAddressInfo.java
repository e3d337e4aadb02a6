/*
 * An area choice that can be serialized. Its area and city codes are read-only here, while the
 * title and the int selection mark can be set.
 */
package org.pelrinia.android.module.Friend.Model;

import java.io.Serializable;

public class SelectAddressInfo implements Serializable {
    private String areaCode;
    private String cityCode;
    private int isSelect;
    private String title;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
