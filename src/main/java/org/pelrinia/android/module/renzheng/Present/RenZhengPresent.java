/*
 * Presenter for RenZhengActivity that loads the list and the status, each through the chain of Api
 * service call, XApi API transformer, XApi scheduler and the view's lifecycle binding.
 * getRenZhengList passes the RenZhengList to setData. getRenZhengStatus passes the RenZhengStatus
 * to setRenZhengStatus along with a type given by the caller, which is never sent to the server.
 * Failures from both go to onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Model.RenZhengList;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.RenZhengActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengPresent extends XPresent<RenZhengActivity> {

    public void getRenZhengList(Context context, Map<String, String> params) {
        Api.getService(context).geRenZhengList(params)
                .compose(XApi.<RenZhengList>getApiTransformer())
                .compose(XApi.<RenZhengList>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengList>(context) {
                    @Override
                    public void onNext(RenZhengList result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The anonymous subscriber captures type, so each reply carries back the type of its own call
     * even when several calls are in flight.
     */
    public void getRenZhengStatus(Context context, Map<String, String> params, int type) {
        Api.getService(context).geRenZhengStatus(params)
                .compose(XApi.<RenZhengStatus>getApiTransformer())
                .compose(XApi.<RenZhengStatus>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengStatus>(context) {
                    @Override
                    public void onNext(RenZhengStatus result) {
                        getV().setRenZhengStatus(result, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
