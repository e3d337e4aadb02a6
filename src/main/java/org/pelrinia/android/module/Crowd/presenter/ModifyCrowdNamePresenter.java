/*
 * Sends a crowd user name change for its activity and returns the raw BaseModel to getResult, or
 * the error to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.ModifyCrowdNameActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ModifyCrowdNamePresenter extends XPresent<ModifyCrowdNameActivity> {
    /**
     * context is only used to get the service and build the subscriber, so it need not be final;
     * the map goes to modifyCrowdUserName unchanged.
     */
    public void modifyCrowdUserName(Context context, Map<String, String> map) {
        Api.getService(context).modifyCrowdUserName(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The activity reads the outcome from the model itself; this presenter
                        // does not inspect it.
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
