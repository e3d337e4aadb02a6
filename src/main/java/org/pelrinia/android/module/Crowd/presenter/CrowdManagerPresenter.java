/*
 * Submits an edit of a crowd's details for the crowd manager screen and reports the outcome back
 * to that screen. The request map goes to the crowd info edit endpoint. The caller's type value
 * rides along unchanged to the success callback, so one result handler can serve several kinds of
 * edit.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdManagerActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdManagerPresenter extends XPresent<CrowdManagerActivity> {

    /**
     * type must be final because the anonymous subscriber captures it.
     */
    public void getCrowdInfoModify(Context context, Map<String, String> map,
                                   final int type) {
        Api.getService(context).getCrowdInfoEdit(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getResult(baseModel, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
