/*
 * Sends a phone code through SendPhoneCode and submits a map to getAbolescentForget, both on
 * behalf of AbolecenForgetPwdActivity. Each method builds its request from Api.getService(context)
 * and runs it through XApi's API transformer, then XApi's scheduler, then the view's lifecycle
 * binding. It then subscribes with an ApiSubscriber that hands success to a view setter and any
 * NetError to getV().onApiError. The presenter keeps no state of its own, and the view is looked
 * up through getV() each time a callback fires.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.AbolecenForgetPwdActivity;
import org.pelrinia.android.module.User.Model.AbolescentForgetResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AbolescentForgetPresent extends XPresent<AbolecenForgetPwdActivity> {

    /**
     * The string s goes unchanged to SendPhoneCode. The reply is a bare BaseModel, so
     * getCodeStatus receives the whole model and the view must read any status from it.
     */
    public void sendCode(final Context context, String s) {
        Api.getService(context)
                .SendPhoneCode(s)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getCodeStatus(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * map is passed as-is to getAbolescentForget, so the caller builds every request field. The
     * typed AbolescentForgetResult goes straight to setForgetPassword.
     */
    public void getforgetPassword(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getAbolescentForget(map)
                .compose(XApi.<AbolescentForgetResult>getApiTransformer())
                .compose(XApi.<AbolescentForgetResult>getScheduler())
                .compose(getV().<AbolescentForgetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentForgetResult>(context) {
                    @Override
                    public void onNext(AbolescentForgetResult result) {
                        getV().setForgetPassword(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
