/*
 * Fetches ad information for AdWebActivity. getAdInfo sends the given parameters through the Api
 * service and applies the shared API transformer and scheduler. It ties the request to the view's
 * lifecycle, then hands a successful AdInfoResult to setData or a NetError to onApiError.
 */
package org.pelrinia.android.module.Html.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.model.AdInfoResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AdPresent extends XPresent<AdWebActivity> {
    public void getAdInfo(final Context context, Map<String, String> params) {
        // getV() is called again inside each callback rather than being captured up front, so the
        // callbacks always reach the view the presenter currently holds.
        Api.getService(context).getAdInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AdInfoResult>(context) {
                    @Override
                    public void onNext(AdInfoResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
