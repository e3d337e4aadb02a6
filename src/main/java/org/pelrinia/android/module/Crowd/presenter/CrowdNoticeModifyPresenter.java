/*
 * Publishes a crowd notice for the notice edit screen. getCrowdDynamicList forwards the request
 * map to the publish notice endpoint and reports the reply through getResult, or a NetError
 * through onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdNoticeModifyActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdNoticeModifyPresenter extends
        XPresent<CrowdNoticeModifyActivity> {

    public void getCrowdDynamicList(Context context, Map<String, String> map) {
        // The lifecycle binding is the last transformer applied, so it wraps the stream after the
        // API and scheduler steps are in place.
        Api.getService(context).getCrowdPublishNotice(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getResult(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
