/*
 * Wraps one MyTopicList in result; getResult returns null before any setResult call.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyTopicResult extends BaseModel {

    private MyTopicList result;

    public MyTopicList getResult() {
        return result;
    }

    public void setResult(MyTopicList result) {
        this.result = result;
    }
}
