/*
 * Fetches the search keyword data for SearchActivity through the same Api, XApi transformer,
 * scheduler and lifecycle chain as the other presenters. It passes the full SearchKeyWordResult to
 * setHotData on success and any failure to onApiError.
 */
package org.pelrinia.android.module.Search.present;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Search.Activity.SearchActivity;
import org.pelrinia.android.module.Search.Model.SearchKeyWordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SearchPresent extends XPresent<SearchActivity> {
    public void getsearchKeyWord(Context context) {
        // The endpoint takes no arguments, so the same request is sent on every call.
        Api.getService(context).getsearchKeyWord()
                .compose(XApi.<SearchKeyWordResult>getApiTransformer())
                .compose(XApi.<SearchKeyWordResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchKeyWordResult>(context) {
                    @Override
                    public void onNext(SearchKeyWordResult homeInformationResult) {
                        // The whole envelope goes to the activity, not only its HotTopicList
                        // result.
                        getV().setHotData(homeInformationResult);
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
