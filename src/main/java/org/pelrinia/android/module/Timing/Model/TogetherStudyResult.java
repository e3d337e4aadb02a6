/*
 * Pairs the BaseModel base with one TogetherStudyList payload, which is null until setResult is
 * called.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TogetherStudyResult extends BaseModel {

    private TogetherStudyList result;

    public TogetherStudyList getResult() {
        return result;
    }

    public void setResult(TogetherStudyList result) {
        this.result = result;
    }
}
