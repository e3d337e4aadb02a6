/*
 * Submits a homework request for CreateHomeWorkActivity through the shared Api/XApi chain, telling
 * the activity on success and passing any NetError to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CreateHomeWorkActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateHomeWorkPresent extends XPresent<CreateHomeWorkActivity> {
    /**
     * 发布作业
     *
     * @param context
     * @param params
     */
    public void CreateHomeWork(final Context context, Map<String, String> params) {
        // params is passed as the entire request, and getV() must be available when the chain is
        // built.
        Api.getService(context)
                .CreateHomeWork(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The returned model is ignored: setHomeWorkResult takes no arguments, so
                        // the activity learns only that the request succeeded.
                        getV().setHomeWorkResult();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
