/*
 * Fetches use-of records for UseOfActivity with getUseOfRecord, forwarding the caller's map
 * through the shared transformer, scheduler and lifecycle chain. Each UseOfResult is delivered to
 * setData together with the flag is, and failures go to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.UseOfActivity;
import org.pelrinia.android.module.User.Model.UseOfResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UseOfPresenter extends XPresent<UseOfActivity> {
    /**
     * The flag is is captured for the callback only and never sent with the request.
     */
    public void getUseOfRecord(Context context, Map<String,String> map, final boolean is){
        Api.getService(context).getUseOfRecord(map)
                .compose(XApi.<UseOfResult>getApiTransformer())
                .compose(XApi.<UseOfResult>getScheduler())
                .compose(getV().<UseOfResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UseOfResult>(context) {
                    @Override
                    public void onNext(UseOfResult result) {
                        getV().setData(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
