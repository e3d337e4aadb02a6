/*
 * Wraps a HotTagList as the result payload of a BaseModel subclass, with plain accessors.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class HotTagResult extends BaseModel {
    private HotTagList result;

    public HotTagList getResult() {
        return result;
    }

    public void setResult(HotTagList result) {
        this.result = result;
    }
}
