/*
 * Fetches statistics for MyScanQrCodeActivity with the same chain as the other presenters here:
 * the map is sent through the service's getStatistic call, passed through the shared API and
 * scheduler transformers, tied to the view lifecycle, and the AttentionStatisticResult goes to
 * setStatistic.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.AttentionStatisticResult;
import org.pelrinia.android.module.User.Activity.MyScanQrCodeActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyScanQrPresent extends XPresent<MyScanQrCodeActivity> {

    public void getStatistic(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getStatistic(map)
                .compose(XApi.<AttentionStatisticResult>getApiTransformer())
                .compose(XApi.<AttentionStatisticResult>getScheduler())
                .compose(getV().<AttentionStatisticResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionStatisticResult>(mContext) {
                    @Override
                    public void onNext(AttentionStatisticResult result) {
                        getV().setStatistic(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures leave the statistic display alone; they are passed whole to the
                        // view's onApiError, so the activity decides how to report them.
                        getV().onApiError(error);
                    }
                });
    }
}
