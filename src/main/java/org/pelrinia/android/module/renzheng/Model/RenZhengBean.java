/*
 * Holds privilege markers, a product ID and a price kept as text, and unlike the reply types here
 * it does not extend BaseModel.
 */
package org.pelrinia.android.module.renzheng.Model;

import java.util.List;

public class RenZhengBean {
    private List<RenZhengPrivilege> marker;
    private int product_id;
    private String product_price;

    public List<RenZhengPrivilege> getMarker() {
        return marker;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_price() {
        return product_price;
    }
}
