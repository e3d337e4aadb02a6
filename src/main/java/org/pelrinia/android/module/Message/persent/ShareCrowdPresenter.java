/*
 * Presenter that loads the user's crowds for ShareCrowdActivity: the service's getUserCrowd call
 * passes through the XApi transformer and scheduler and the view's lifecycle binding, then the
 * CrowdBean goes to setData and any NetError to onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ShareCrowdPresenter extends XPresent<ShareCrowdActivity> {

    public void getUserCrowd(Context context, Map<String, String> map, final boolean is){

        // is is final so the anonymous subscriber can forward it unchanged to setData.
        Api.getService(context)
                .getUserCrowd(map)
                .compose(XApi.<CrowdBean>getApiTransformer())
                .compose(XApi.<CrowdBean>getScheduler())
                .compose(getV().<CrowdBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean baseModel) {
                        getV().setData(baseModel , is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
