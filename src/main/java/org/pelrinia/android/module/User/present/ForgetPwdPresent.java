/*
 * Runs two requests for ForgetPwdActivity: SendPhoneCode with a single string, and ForgetPassword
 * with a map. Both return a bare BaseModel that goes unopened to the view, and both send failures
 * to onApiError. The presenter stores nothing, so any order between the two calls is kept only by
 * the activity.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.ForgetPwdActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ForgetPwdPresent extends XPresent<ForgetPwdActivity> {

    /**
     * Identical in request and callback to AbolescentForgetPresent.sendCode, but bound to
     * ForgetPwdActivity. The string s is sent unchanged.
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
     * The map goes to ForgetPassword as given and the BaseModel to getForgetPassword. This method
     * does not check that sendCode ran first.
     */
    public void forgetPassword(final Context context, Map<String, String> map) {
        Api.getService(context)
                .ForgetPassword(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getForgetPassword(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
