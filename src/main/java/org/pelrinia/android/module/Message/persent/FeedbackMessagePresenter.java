/*
 * Presenter for the feedback screen that loads either a feedback list or a single feedback detail
 * and passes the parsed result to the FeedbackMessageActivity returned by getV(). Both requests
 * follow the same chain of service call, XApi transformer, XApi scheduler and the view's
 * bindToLifecycle, and both route any NetError to onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.FeedbackMessageActivity;
import org.pelrinia.android.module.Message.Model.FeedBackDetailResult;
import org.pelrinia.android.module.Message.Model.FeedBackResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FeedbackMessagePresenter extends XPresent<FeedbackMessageActivity> {


    //意见反馈
    public void getFeedBackMessageList(Context context, Map<String, String> map, final boolean is) {

        // The is flag is captured final and forwarded untouched to the two-argument setData, so
        // what it means is decided by the activity, not here.
        Api.getService(context)
                .getFeedBackList(map)
                .compose(XApi.<FeedBackResult>getApiTransformer())
                .compose(XApi.<FeedBackResult>getScheduler())
                .compose(getV().<FeedBackResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FeedBackResult>(context) {
                    @Override
                    public void onNext(FeedBackResult baseModel) {
                        getV().setData(baseModel, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }


    public void getFeedBackDetail(final Context context, Map<String, String> map) {
        // Feeds a FeedBackDetailResult to the one-argument setData overload, which is separate
        // from the list overload used above; no flag is passed along.
        Api.getService(context)
                .getFeedBackDetail(map)
                .compose(XApi.<FeedBackDetailResult>getApiTransformer())
                .compose(XApi.<FeedBackDetailResult>getScheduler())
                .compose(getV().<FeedBackDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FeedBackDetailResult>(context) {
                    @Override
                    public void onNext(FeedBackDetailResult baseModel) {
                        getV().setData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
