/*
 * Extends BaseModel with a single result holding a GiveThumbsList; result stays null until set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class GiveThumbsResult extends BaseModel {

    private GiveThumbsList result;

    public GiveThumbsList getResult() {
        return result;
    }

    public void setResult(GiveThumbsList result) {
        this.result = result;
    }
}
