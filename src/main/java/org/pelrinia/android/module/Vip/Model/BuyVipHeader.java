/*
 * Immutable card description; type picks kind and colour in WebBannerAdapter, where unknown values
 * show as study-time cards.
 */
package org.pelrinia.android.module.Vip.Model;

public class BuyVipHeader {
    private String title;
    private int type;

    public BuyVipHeader(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
