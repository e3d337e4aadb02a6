/*
 * Presenter for RenZhengPicActivity with a single getFaceSign request, the same call
 * RenZhengOnePresent makes. params go to the service, and the reply passes through XApi's API
 * transformer, scheduler and the view's lifecycle binding. A FaceSign result then reaches setData
 * and a NetError reaches onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Activity.RenZhengPicActivity;
import org.pelrinia.android.module.renzheng.Model.FaceSign;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengPicPresent extends XPresent<RenZhengPicActivity> {
    /**
     * The subscriber is built with the same context that selected the service.
     */
    public void getFaceSign(Context context, Map<String, String> params) {
        Api.getService(context).getFaceSign(params)
                .compose(XApi.<FaceSign>getApiTransformer())
                .compose(XApi.<FaceSign>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FaceSign>(context) {
                    @Override
                    public void onNext(FaceSign result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
