/*
 * Holds a list of GiftCardBean; the getter returns the stored list itself, null until set.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class GiftCardList {
    private List<GiftCardBean> gift_card_list;

    public List<GiftCardBean> getGift_card_list() {
        return gift_card_list;
    }
}
