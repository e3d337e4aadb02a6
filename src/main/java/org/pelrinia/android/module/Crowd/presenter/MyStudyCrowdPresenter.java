/*
 * Loads the user's crowds for its activity, using the main module's CrowdBean as the response
 * type; success goes whole to setUserCrowdData and failure goes to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.MyStudyCrowdActivity;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyStudyCrowdPresenter extends XPresent<MyStudyCrowdActivity> {
    public void getUserCrowd(Context context, Map<String, String> map) {
        // As in the other presenters, the map goes straight to the service and the lifecycle
        // binding is applied last in the chain.
        Api.getService(context).getUserCrowd(map).compose(XApi.<CrowdBean>getApiTransformer())
                .compose(XApi.<CrowdBean>getScheduler())
                .compose(getV().<CrowdBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean bean) {
                        getV().setUserCrowdData(bean);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
