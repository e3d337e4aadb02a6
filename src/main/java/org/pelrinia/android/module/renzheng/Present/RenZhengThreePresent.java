/*
 * Presenter for RenZhengThreeActivity with one request, geRenZhengThree. params go to the service,
 * and the reply runs through XApi's API transformer, scheduler and the view's lifecycle binding.
 * Failures go to onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Model.RenZhengThreeBean;
import org.pelrinia.android.module.renzheng.RenZhengThreeActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengThreePresent extends XPresent<RenZhengThreeActivity> {
    public void geRenZhengThree(Context context, Map<String, String> params, int type) {
        Api.getService(context).geRenZhengThree(params)
                .compose(XApi.<RenZhengThreeBean>getApiTransformer())
                .compose(XApi.<RenZhengThreeBean>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengThreeBean>(context) {
                    @Override
                    public void onNext(RenZhengThreeBean result) {
                        // Unlike RenZhengOnePresent, there is no is_success check here: every
                        // reply reaches setStatus with the caller's type, and that type is not
                        // sent with the request.
                        getV().setStatus(result, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
