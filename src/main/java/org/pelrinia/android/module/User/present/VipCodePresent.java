/*
 * Sends a VIP-code request for VipCodeActivity through the shared XApi chain and the activity's
 * lifecycle binding. It passes the server's BaseModel reply to setData, or the NetError to
 * onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.VipCodeActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class VipCodePresent  extends XPresent<VipCodeActivity> {
    public void getVipCode(Context context, Map<String, String> map) {
        // Nothing is added to the map here, so the caller must supply every parameter the endpoint
        // expects.
        Api.getService(context).getVipCode(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())

                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        getV().setData(baseModel);

                    }

                    @Override
                    protected void onFail(NetError error) {

                        getV().onApiError(error);
                    }
                });
    }
}
