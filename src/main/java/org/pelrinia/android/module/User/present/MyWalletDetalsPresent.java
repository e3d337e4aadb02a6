/*
 * Fetches wallet detail entries for MyWalletDetalsActivity: the map goes to getWalletDetalsList,
 * and the reply passes through the shared API transformer, the scheduler and the lifecycle binding
 * before landing in setData or onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.MyWalletDetalsActivity;
import org.pelrinia.android.module.User.Model.MyWalletDetalsResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

//我的财包明细
public class MyWalletDetalsPresent extends XPresent<MyWalletDetalsActivity> {

    /**
     * Unlike MyWalletPresent, no flag is carried, so each reply goes to setData on its own and the
     * activity gets no extra hint about how to use it.
     */
    public void getWalletDetalsList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getWalletDetalsList(map)
                .compose(XApi.<MyWalletDetalsResult>getApiTransformer())
                .compose(XApi.<MyWalletDetalsResult>getScheduler())
                .compose(getV().<MyWalletDetalsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyWalletDetalsResult>(mContext) {
                    @Override
                    public void onNext(MyWalletDetalsResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
