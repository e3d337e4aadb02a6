/*
 * Presenter for RenZhengMediaActivity with one request, geRenZhengInfo, matching
 * RenZhengInfoPresent's method of the same name. It sends the given params, runs the reply through
 * XApi's API transformer, scheduler and the view's lifecycle binding, then passes the
 * RenZhengInfoResult to setData or the NetError to onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Activity.RenZhengMediaActivity;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengMediaPresent extends XPresent<RenZhengMediaActivity> {
    public void geRenZhengInfo(Context context, Map<String, String> params) {
        Api.getService(context).geRenZhengInfo(params)
                .compose(XApi.<RenZhengInfoResult>getApiTransformer())
                .compose(XApi.<RenZhengInfoResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengInfoResult>(context) {
                    @Override
                    public void onNext(RenZhengInfoResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
