/*
 * BaseModel response whose result is an AttentionTimingList; getResult returns null until
 * setResult is called.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class AttentionTimingResult extends BaseModel {

    private AttentionTimingList result;

    public AttentionTimingList getResult() {
        return result;
    }

    public void setResult(AttentionTimingList result) {
        this.result = result;
    }
}
