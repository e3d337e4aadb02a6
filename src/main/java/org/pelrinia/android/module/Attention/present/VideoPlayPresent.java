/*
 * Fetches one post's detail for VideoPlayActivity, built the same way as ArticleContentPresent,
 * and passes the result or the error back.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Activity.VideoPlayActivity;
import org.pelrinia.android.module.Attention.Model.BbsInfoResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for VideoPlayActivity: the post it shows, through the detail call BbsInfoPresent uses.
 */
public class VideoPlayPresent extends XPresent<VideoPlayActivity> {

    /**
     * The request map is sent untouched; replies arrive later on the activity, not as a return
     * value.
     */
    public void getBbsInfo(Context context, final Map<String, String> data) {
        // getV() is read when the call is made, to add the view's lifecycle transformer before
        // subscribe.
        Api.getService(context)
                .getBbsInfo(data)
                .compose(XApi.<BbsInfoResult>getApiTransformer())
                .compose(XApi.<BbsInfoResult>getScheduler())
                .compose(getV().<BbsInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsInfoResult>(context) {
                    @Override
                    public void onNext(BbsInfoResult model) {
                        // A null result reaches setData unchanged.
                        getV().setData(model.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The NetError is handed over with no retry and no message of its own.
                        getV().onApiError(error);
                    }
                });
    }
}
