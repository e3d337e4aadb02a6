/*
 * A gift choice as read from the server, with image, product id, name and price. Only isSelect has
 * a setter, so it is the one field the client changes, and it is an int flag. The price is kept as
 * a string.
 */
package org.pelrinia.android.module.Ask.Model;

public class AskGiftListBean {
    private String img_url;
    private int isSelect;
    private int product_id;
    private String product_name;
    private String product_price;

    public String getImg_url() {
        return img_url;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_price() {
        return product_price;
    }
}
