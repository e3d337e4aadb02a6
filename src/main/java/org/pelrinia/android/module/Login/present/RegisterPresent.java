/*
 * Presenter for the registration activity: it requests a phone code and submits the registration
 * form. sendphone calls SendPhoneCode and returns the plain BaseModel to getCodeStatus. doRegister
 * posts the map to DoRegisters and forwards only the inner payload of RegisterResult to
 * getdoRegisterData. Both calls compose the API transformer, the scheduler and the lifecycle
 * binding before subscribing, and both send failures to onApiError.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Login.Activity.RegisterActivity;
import org.pelrinia.android.module.Login.Model.RegisterResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RegisterPresent extends XPresent<RegisterActivity> {

    /**
     * Uses the same SendPhoneCode endpoint as the quick login code request, with the phone string
     * passed unchanged.
     */
    public void sendphone(Context mContext, String phone) {
        Api.getService(mContext).SendPhoneCode(phone)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel sendPhoneResult) {
                        getV().getCodeStatus(sendPhoneResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void doRegister(Context mContext, Map<String, String> map) {
        Api.getService(mContext).DoRegisters(map)
                .compose(XApi.<RegisterResult>getApiTransformer())
                .compose(XApi.<RegisterResult>getScheduler())
                .compose(getV().<RegisterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterResult>(mContext) {
                    @Override
                    public void onNext(RegisterResult registerEndtity) {
                        // Only getResult() reaches the view, so the activity never sees the
                        // RegisterResult wrapper itself.
                        getV().getdoRegisterData(registerEndtity.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // No toast here; showing the error is left to the view's onApiError.
                        getV().onApiError(error);
                    }
                });
    }
}
