/*
 * Response wrapper on BaseModel whose result holds one ReplyList, null until set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class ReplyResult extends BaseModel {
    private ReplyList result;

    public ReplyList getResult() {
        return result;
    }

    public void setResult(ReplyList result) {
        this.result = result;
    }
}
