/*
 * Fetches the current state from getAbolescent for AdolescentActivity. The typed AbolescentResult
 * goes to setIsAbolescent, or a NetError goes to onApiError. The request takes no parameters, and
 * the chain applies XApi's API transformer, then its scheduler, then the view's lifecycle binding
 * before subscribing.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AbolescentPresent extends XPresent<AdolescentActivity> {
    /**
     * The view returned by getV() is dereferenced immediately to get its lifecycle binding, so it
     * has to be non-null at call time. It is looked up again inside each callback.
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
}
