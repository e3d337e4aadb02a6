/*
 * Presenter for the login help info screen: it submits a help request and reports the outcome back
 * to the activity. The form map goes unchanged to submitLoginHelp, and the call passes through the
 * API transformer, the scheduler and the view's lifecycle binding before subscribing. The reply is
 * handled as a plain BaseModel rather than a typed result, so the activity only gets the generic
 * response in getFeedBack.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Login.Activity.LoginHelpInfoActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LoginHelpInfoPresent extends XPresent<LoginHelpInfoActivity> {
    public void getLoginHelp(Context mContext, Map<String,String> map){
        Api.getService(mContext).submitLoginHelp(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel loginHelpModel) {
                        getV().getFeedBack(loginHelpModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures reach the view only through onApiError, with no toast here.
                        getV().onApiError(error);
                    }
                });
    }
}
