/*
 * BaseModel response carrying an AttentionRecommendList as result, which stays null until
 * setResult is called.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class AttentionRecommendResult extends BaseModel {

    private AttentionRecommendList result;

    public AttentionRecommendList getResult() {
        return result;
    }

    public void setResult(AttentionRecommendList result) {
        this.result = result;
    }
}
