/*
 * Response wrapper with the same HotTopicList result shape as HotTopicResult;
 * SelectTopicPresent.getSearchTopic unwraps it for the view's setSearchData.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class SearchTopicResult extends BaseModel {
    private HotTopicList result;

    public HotTopicList getResult() {
        return result;
    }

    public void setResult(HotTopicList result) {
        this.result = result;
    }
}
