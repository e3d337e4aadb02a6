/*
 * Presenter for the topic-search fragment. It runs one search request through the shared API,
 * scheduler and lifecycle transformers, and passes the result or the network error to the
 * fragment.
 */
package org.pelrinia.android.module.Search.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Search.Fragment.SearchsTopicFragment;
import org.pelrinia.android.module.Search.Model.SearchTopicResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SearchsTopicPresent extends XPresent<SearchsTopicFragment> {
    /**
     * The flag `is` travels unchanged into setData, so this presenter is stateless, and each
     * call's result is independent of the calls before it.
     */
    public void MySearchList(final Context context, Map<String, String> params, final boolean is) {
        Api.getService(context)
                .SearchList(params)
                .compose(XApi.<SearchTopicResult>getApiTransformer())
                .compose(XApi.<SearchTopicResult>getScheduler())
                .compose(getV().<SearchTopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchTopicResult>(context) {
                    @Override
                    public void onNext(SearchTopicResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
