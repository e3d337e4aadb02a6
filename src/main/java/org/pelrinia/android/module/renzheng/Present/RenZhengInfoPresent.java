/*
 * Presenter for RenZhengInfoActivity with two requests built on the same chain: the Api service
 * call, XApi's API transformer, XApi's scheduler, then the view's lifecycle binding before
 * subscribing. geRenZhengInfo delivers the RenZhengInfoResult to setData. addRenZhengReal only
 * signals completion through setStatus, passing nothing from the response. Failures from either
 * call reach onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoResult;
import org.pelrinia.android.module.renzheng.RenZhengInfoActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengInfoPresent extends XPresent<RenZhengInfoActivity> {
    /**
     * The map goes straight to the service call, and the presenter adds no fields of its own.
     */
    public void geRenZhengInfo(Context context, Map<String, String> params) {
        Api.getService(context).geRenZhengInfo(params)
                .compose(XApi.<RenZhengInfoResult>getApiTransformer())
                .compose(XApi.<RenZhengInfoResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengInfoResult>(context) {
                    @Override
                    public void onNext(RenZhengInfoResult result) {
                        // setData receives the whole result, the info list together with the
                        // BaseModel fields.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addRenZhengReal(Context context, Map<String, String> params) {
        Api.getService(context).addRenZhengReal(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    // The BaseModel body is not read; reaching onNext alone is what triggers
                    // setStatus.
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setStatus();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
