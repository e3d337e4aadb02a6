/*
 * Response wrapper whose result field carries a HotTopicList; SelectTopicPresent.getHotTopic
 * unwraps it before handing it to the view.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class HotTopicResult extends BaseModel {
    private HotTopicList result;

    public HotTopicList getResult() {
        return result;
    }

    public void setResult(HotTopicList result) {
        this.result = result;
    }
}
