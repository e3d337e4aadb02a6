/*
 * Presenter for the transmit activity with two calls through the shared pipeline of service, API
 * transformer, scheduler and lifecycle binding. One call forwards a post and the other loads the
 * post's info. Errors from both go to the activity's onApiError.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Model.BbsInfoResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TransmitPresent extends XPresent<TransmitActivity> {
    public void getTransmit(Context context, Map<String, String> map, String im_id, String diary_id) {
        Api.getService(context)
                .getTransmit(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The reply body is ignored. Success alone triggers setTransmit, using the
                        // im_id and diary_id the caller passed in.
                        getV().setTransmit(im_id,diary_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getBbsInfo(Context context,Map<String,String> map){
        Api.getService(context)
                .getBbsInfo(map)
                .compose(XApi.<BbsInfoResult>getApiTransformer())
                .compose(XApi.<BbsInfoResult>getScheduler())
                .compose(getV().<BbsInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsInfoResult>(context) {
                    @Override
                    public void onNext(BbsInfoResult bbsInfoResult) {
                       // Only the unwrapped result reaches setData, not the BbsInfoResult wrapper.
                       getV().setData(bbsInfoResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
