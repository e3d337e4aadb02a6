/*
 * A response envelope that carries a SearchTopicList as its result payload.
 */
package org.pelrinia.android.module.Search.Model;

import org.melrodor.mvp.base.BaseModel;

public class SearchTopicResult extends BaseModel {

    private SearchTopicList result;

    public SearchTopicList getResult() {
        return result;
    }

    public void setResult(SearchTopicList result) {
        this.result = result;
    }
}
