/*
 * Sends a crowd member change request for CrowdAdminActivity and reports the outcome back to it
 * through the shared request chain.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdAdminActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdAdminPresenter extends XPresent<CrowdAdminActivity> {
    /**
     * 群管理
     *
     * @param context
     * @param params
     */
    public void getCrowdMemberModify(final Context context, Map<String, String> params) {
        // Which member changes and how are carried entirely in params; the method adds nothing of
        // its own.
        Api.getService(context)
                .getCrowdMemberModify(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The raw BaseModel goes to getResult and errors go to onApiError, so the
                        // activity handles both outcomes itself.
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
