/*
 * Extends BaseModel with a single FeedBackDetailBean result. Its toString embeds the bean's own
 * toString, or "null" when result is unset.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class FeedBackDetailResult extends BaseModel {

    private FeedBackDetailBean result;

    public FeedBackDetailBean getResult() {
        return result;
    }

    public void setResult(FeedBackDetailBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "FeedBackDetailResult{" +
                "result=" + result +
                '}';
    }
}
