/*
 * Sends a crowd member change for the member list screen. The request map goes to the member
 * modify endpoint; the reply is handed to the screen's getResult on success, and any NetError goes
 * to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdMemberListActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdMemberListPresenter extends XPresent<CrowdMemberListActivity> {

    public void getCrowdMemberModify(Context context, Map<String, String> map) {
        // The map is passed through as is, so the caller supplies every request field; nothing
        // here adds or checks keys.
        Api.getService(context).getCrowdMemberModify(map)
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
