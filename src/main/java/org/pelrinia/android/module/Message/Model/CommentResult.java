/*
 * Extends BaseModel with a single result holding a CommentList; result stays null until it is set.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class CommentResult extends BaseModel {

    private CommentList result;

    public CommentList getResult() {
        return result;
    }

    public void setResult(CommentList result) {
        this.result = result;
    }
}
