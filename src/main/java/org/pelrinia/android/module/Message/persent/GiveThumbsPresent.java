/*
 * Presenter that fetches the thumbs-up list for GiveThumbsFragment; the service's
 * getGiveThumbsList call runs through the XApi transformer and scheduler and the view's lifecycle
 * binding before the result reaches setData, and any NetError reaches onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.GiveThumbsFragment;
import org.pelrinia.android.module.Message.Model.GiveThumbsResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class GiveThumbsPresent extends XPresent<GiveThumbsFragment>{

    public void getGiveThumbsList(Context context , Map<String , String> map, final boolean is){

        // The is flag is captured final so the anonymous subscriber can forward it unchanged with
        // the GiveThumbsResult.
        Api.getService(context)
                .getGiveThumbsList(map)
                .compose(XApi.<GiveThumbsResult>getApiTransformer())
                .compose(XApi.<GiveThumbsResult>getScheduler())
                .compose(getV().<GiveThumbsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiveThumbsResult>(context) {
                    @Override
                    public void onNext(GiveThumbsResult baseModel) {
                        getV().setData(baseModel , is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
