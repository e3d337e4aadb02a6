/*
 * Drives three requests for AbolescentPwdActivity: getAbolescentPwd with a map, getAbolescent with
 * no parameters, and getAbolescentClosePwd with a map. Each goes through XApi's API transformer,
 * its scheduler and the view's lifecycle binding. Each then routes its typed result to a matching
 * view setter and any NetError to the shared onApiError. The three calls are independent, and
 * nothing here orders them or stores their results, so the view decides when to call each and how
 * to combine the replies.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.AbolescentPwdActivity;
import org.pelrinia.android.module.User.Model.AbolescentClosePwdResult;
import org.pelrinia.android.module.User.Model.AbolescentPwdResult;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AbolescentpPwdPresent extends XPresent<AbolescentPwdActivity> {

    /**
     * This shares the name getIsAbolescent with the overload below, but it posts the map to
     * getAbolescentPwd and reports through setAbolescentPwd, not setIsAbolescent.
     */
    public void getIsAbolescent(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getAbolescentPwd(map)
                .compose(XApi.<AbolescentPwdResult>getApiTransformer())
                .compose(XApi.<AbolescentPwdResult>getScheduler())
                .compose(getV().<AbolescentPwdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentPwdResult>(context) {
                    @Override
                    public void onNext(AbolescentPwdResult result) {
                        getV().setAbolescentPwd(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This overload sends no parameters and reports through setIsAbolescent. It matches
     * AbolescentPresent.getIsAbolescent, but is bound to a different view type.
     */
    public void getIsAbolescent(final Context context) {
        Api.getService(context)
                .getAbolescent()
                .compose(XApi.<AbolescentResult>getApiTransformer())
                .compose(XApi.<AbolescentResult>getScheduler())
                .compose(getV().<AbolescentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentResult>(context) {
                    @Override
                    public void onNext(AbolescentResult result) {
                        getV().setIsAbolescent(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The map goes to getAbolescentClosePwd and the typed AbolescentClosePwdResult to
     * setCloseAbolescentPwd. Failures share onApiError with the other two calls, so that callback
     * alone does not tell the view which request failed.
     */
    public void getCloseAbolescent(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getAbolescentClosePwd(map)
                .compose(XApi.<AbolescentClosePwdResult>getApiTransformer())
                .compose(XApi.<AbolescentClosePwdResult>getScheduler())
                .compose(getV().<AbolescentClosePwdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentClosePwdResult>(context) {
                    @Override
                    public void onNext(AbolescentClosePwdResult result) {
                        getV().setCloseAbolescentPwd(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
