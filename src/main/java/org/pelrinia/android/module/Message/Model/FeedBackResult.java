/*
 * Extends BaseModel with a single FeedBackList result. toString nests the list's own output, for
 * example FeedBackResult{result=FeedBackList{total_nums=0, feedback_list=null}}.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class FeedBackResult extends BaseModel {


    private FeedBackList result;

    public FeedBackList getResult() {
        return result;
    }

    public void setResult(FeedBackList result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "FeedBackResult{" +
                "result=" + result +
                '}';
    }
}
