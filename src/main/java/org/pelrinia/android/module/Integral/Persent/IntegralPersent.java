/*
 * Presenter for IntegralActivity that runs two network requests, the points summary and the invite
 * share info, and hands each outcome back to the activity. Both build the same chain: the service
 * call, the API transformer, the scheduler transformer, then the view's lifecycle binding. Each
 * then subscribes with an ApiSubscriber that sends a success to a setter on the view and a failure
 * to onApiError.
 */
package org.pelrinia.android.module.Integral.Persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Integral.Activity.IntegralActivity;
import org.pelrinia.android.module.Integral.Model.IntegralResult;
import org.pelrinia.android.module.Integral.Model.InviteShareResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class IntegralPersent extends XPresent<IntegralActivity> {

    public void getIntegral(Context context, Map<String, String> map) {
        // getV() is called while the chain is built, so the activity must already be attached when
        // this runs; the map goes to the service unchanged as request parameters.
        Api.getService(context)
                .getIntegral(map)
                .compose(XApi.<IntegralResult>getApiTransformer())
                .compose(XApi.<IntegralResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<IntegralResult>(context) {
                    @Override
                    public void onNext(IntegralResult resource) {
                        getV().setData(resource);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getShareInfo(Context context) {
        // Takes no parameters; the result goes to setShareResult, and errors take the same
        // onApiError path as getIntegral.
        Api.getService(context)
                .getInviteShare()
                .compose(XApi.<InviteShareResult>getApiTransformer())
                .compose(XApi.<InviteShareResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteShareResult>(context) {
                    @Override
                    public void onNext(InviteShareResult resource) {
                        getV().setShareResult(resource);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
