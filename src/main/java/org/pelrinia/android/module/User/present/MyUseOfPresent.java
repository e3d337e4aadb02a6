/*
 * Requests the use-of list for UseOfFragment with the shared transformer, scheduler and lifecycle
 * chain, passing results to setData and errors to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.UseOfFragment;
import org.pelrinia.android.module.User.Model.MyUseOfResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyUseOfPresent extends XPresent<UseOfFragment> {

    /**
     * is is not sent to the server; it travels only in the callback's closure and comes back
     * beside the result as setData(result, is).
     */
    public void getUseOfList(Context mContext,  Map<String, String> map, final boolean is) {
        Api.getService(mContext)
                .getUseOfList(map)
                .compose(XApi.<MyUseOfResult>getApiTransformer())
                .compose(XApi.<MyUseOfResult>getScheduler())
                .compose(getV().<MyUseOfResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyUseOfResult>(mContext) {
                    @Override
                    public void onNext(MyUseOfResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
