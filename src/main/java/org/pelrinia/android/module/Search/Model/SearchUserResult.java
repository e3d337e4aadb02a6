/*
 * A response envelope whose result, a SearchUserList, is what SearchsUserFragment.setData pages
 * through.
 */
package org.pelrinia.android.module.Search.Model;

import org.melrodor.mvp.base.BaseModel;

public class SearchUserResult extends BaseModel {

    private SearchUserList result;

    public SearchUserList getResult() {
        return result;
    }

    public void setResult(SearchUserList result) {
        this.result = result;
    }
}
