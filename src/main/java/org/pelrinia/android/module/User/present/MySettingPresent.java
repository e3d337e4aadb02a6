/*
 * Sends the logout request for MySettingActivity and reports the outcome back to it; the map is
 * passed unchanged to the service's logout call.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.MySettingActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MySettingPresent extends XPresent<MySettingActivity> {
    public void logout(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .logout(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The reply is a bare BaseModel with no payload, and LogoutStatus receives
                        // it as is; the presenter inspects nothing in it before handing it over.
                        getV().LogoutStatus(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
