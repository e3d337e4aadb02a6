/*
 * Runs the topic picker's three requests for SelectTopicActivity: hot topics, topic search and
 * adding a topic. Each one builds the request from the caller's map and applies the API
 * transformer, scheduler and lifecycle binding in that order. Each one also reports failures to
 * onApiError. The two list requests unwrap their wrappers and pass only the HotTopicList, so the
 * view handles hot and search lists with one type.
 */
package org.pelrinia.android.module.push.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.push.Activity.SelectTopicActivity;
import org.pelrinia.android.module.push.Model.AddResult;
import org.pelrinia.android.module.push.Model.HotTopicResult;
import org.pelrinia.android.module.push.Model.SearchTopicResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SelectTopicPresent extends XPresent<SelectTopicActivity> {

    /**
     * If the response has no result, setHotData receives null rather than an empty HotTopicList.
     */
    public void getHotTopic(Context context, Map<String, String> map) {
        Api.getService(context).getHotTopic(map)
                .compose(XApi.<HotTopicResult>getApiTransformer())
                .compose(XApi.<HotTopicResult>getScheduler())
                .compose(getV().<HotTopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotTopicResult>(context) {
                    @Override
                    public void onNext(HotTopicResult result) {
                        getV().setHotData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same unwrapping as getHotTopic, delivered to setSearchData; a missing result arrives there
     * as null.
     */
    public void getSearchTopic(Context context, Map<String, String> map) {
        Api.getService(context).getSearchTopic(map)
                .compose(XApi.<SearchTopicResult>getApiTransformer())
                .compose(XApi.<SearchTopicResult>getScheduler())
                .compose(getV().<SearchTopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchTopicResult>(context) {
                    @Override
                    public void onNext(SearchTopicResult result) {
                        getV().setSearchData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Unlike the list requests, this passes the whole AddResult to addResult without unwrapping
     * it; the map is sent as request parameters.
     */
    public void AddTopic(Context context, Map<String, String> map) {
        Api.getService(context).AddTopic(map)
            .compose(XApi.<AddResult>getApiTransformer())
            .compose(XApi.<AddResult>getScheduler())
            .compose(getV().<AddResult>bindToLifecycle())
            .subscribe(new ApiSubscriber<AddResult>(context) {
                @Override
                public void onNext(AddResult result) {
                    getV().addResult(result);
                }

                @Override
                protected void onFail(NetError error) {
                    getV().onApiError(error);
                }
            });
    }
}
