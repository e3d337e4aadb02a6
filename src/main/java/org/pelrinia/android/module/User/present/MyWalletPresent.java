/*
 * Loads the wallet list for MyWalletFragment through getWalletList and returns the MyWalletResult
 * to the fragment together with the caller's is flag.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.MyWalletFragment;
import org.pelrinia.android.module.User.Model.MyWalletResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyWalletPresent extends XPresent<MyWalletFragment> {

    /**
     * The flag is final so the anonymous subscriber can capture it; a value passed on one call
     * comes back only with that call's reply, so overlapping requests with different flags do not
     * mix.
     */
    public void getWalletList(Context mContext, Map<String, String> map, final boolean is) {
        Api.getService(mContext)
                .getWalletList(map)
                .compose(XApi.<MyWalletResult>getApiTransformer())
                .compose(XApi.<MyWalletResult>getScheduler())
                .compose(getV().<MyWalletResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyWalletResult>(mContext) {
                    @Override
                    public void onNext(MyWalletResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
