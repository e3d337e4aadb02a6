/*
 * Wraps one MyLearningbadgeList in result, which in turn holds MyLearningBadgeBean groups.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyLearningBadgeResult extends BaseModel {

    private MyLearningbadgeList result;

    public MyLearningbadgeList getResult() {
        return result;
    }

    public void setResult(MyLearningbadgeList result) {
        this.result = result;
    }
}
