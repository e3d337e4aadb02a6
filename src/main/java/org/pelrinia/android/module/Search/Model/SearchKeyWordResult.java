/*
 * A response envelope whose result is a HotTopicList; SearchPresent hands it whole to the search
 * activity.
 */
package org.pelrinia.android.module.Search.Model;

import org.pelrinia.android.module.push.Model.HotTopicList;
import org.melrodor.mvp.base.BaseModel;

public class SearchKeyWordResult extends BaseModel {

    private HotTopicList result;

    public HotTopicList getResult() {
        return result;
    }

    public void setResult(HotTopicList result) {
        this.result = result;
    }
}
