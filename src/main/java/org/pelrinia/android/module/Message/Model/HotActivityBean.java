/*
 * Item for a multi-type list adapter; every instance reports view type 1.
 */
package org.pelrinia.android.module.Message.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HotActivityBean  implements Serializable, MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
