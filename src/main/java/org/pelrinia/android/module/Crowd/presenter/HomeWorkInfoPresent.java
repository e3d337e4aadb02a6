/*
 * Fetches one homework detail for its activity: the response goes whole to setData and any failure
 * to onApiError. The request uses the same transformer, scheduler and lifecycle steps as the other
 * presenters here, with the map sent unchanged.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.HomeWorkInfoActivity;
import org.pelrinia.android.module.Crowd.Model.HomeWorkInfoResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomeWorkInfoPresent extends XPresent<HomeWorkInfoActivity> {
    public HomeWorkInfoPresent() {
    }

    public void getHomeWorkInfo(final Context context,
                                Map<String, String> map) {
        Api.getService(context).getHomeWorkInfo(map).compose(XApi.<HomeWorkInfoResult>getApiTransformer())
                .compose(XApi.<HomeWorkInfoResult>getScheduler())
                .compose(getV().<HomeWorkInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkInfoResult>(context) {
                    @Override
                    public void onNext(HomeWorkInfoResult result) {
                        // The full HomeWorkInfoResult is handed over, not an inner list, so
                        // unpacking is left to the activity.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });

    }
}
