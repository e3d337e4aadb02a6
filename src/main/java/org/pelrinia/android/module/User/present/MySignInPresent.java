/*
 * Drives the sign-in screen with three independent requests whose results land in separate
 * SignInActivity setters: the getIntegral, getDailyCheckin and getDailyToday service calls. Each
 * builds its own subscription with the shared transformer, scheduler and lifecycle binding, so the
 * calls share no state and may be made in any order. Replies can also come back in any order, and
 * every failure goes to the same onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Integral.Model.IntegralResult;
import org.pelrinia.android.module.User.Activity.SignInActivity;
import org.pelrinia.android.module.User.Model.DailyCheckinResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MySignInPresent extends XPresent<SignInActivity> {

    /**
     * Although named for sign-in, it calls the generic getIntegral endpoint and routes the reply
     * to setData rather than to a sign-in-specific setter.
     */
    public void getSignInIntegral(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getIntegral(map)
                .compose(XApi.<IntegralResult>getApiTransformer())
                .compose(XApi.<IntegralResult>getScheduler())
                .compose(getV().<IntegralResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<IntegralResult>(mContext) {
                    @Override
                    public void onNext(IntegralResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map is forwarded as is to getDailyCheckin, and the DailyCheckinResult reply goes to
     * setDailyCheckin.
     */
    public void getDailyCheckin(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getDailyCheckin(map)
                .compose(XApi.<DailyCheckinResult>getApiTransformer())
                .compose(XApi.<DailyCheckinResult>getScheduler())
                .compose(getV().<DailyCheckinResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DailyCheckinResult>(mContext) {
                    @Override
                    public void onNext(DailyCheckinResult result) {
                        getV().setDailyCheckin(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Unlike its siblings it takes no request map, so the service call carries no parameters from
     * the caller; the result goes to setDailyToday.
     */
    public void getDailyToday(Context mContext) {
        Api.getService(mContext)
                .getDailyToday()
                .compose(XApi.<DailyTodayResult>getApiTransformer())
                .compose(XApi.<DailyTodayResult>getScheduler())
                .compose(getV().<DailyTodayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DailyTodayResult>(mContext) {
                    @Override
                    public void onNext(DailyTodayResult result) {
                        getV().setDailyToday(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


}
