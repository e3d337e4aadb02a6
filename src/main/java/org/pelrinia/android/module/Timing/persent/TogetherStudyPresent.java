/*
 * Presenter for the study-together activity. doTogetherStudy sends one request with the caller's
 * map through the same transformer, scheduler and lifecycle chain as the other presenters.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.TogetherStudyActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TogetherStudyPresent extends XPresent<TogetherStudyActivity> {
    public void doTogetherStudy(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getTogetherStudy(map)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().<TogetherStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(mContext) {
                    @Override
                    public void onNext(TogetherStudyResult timingRoomResult) {
                        // Unwraps the response and hands only getResult() to setData; failures go
                        // to onApiError.
                        getV().setData(timingRoomResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
