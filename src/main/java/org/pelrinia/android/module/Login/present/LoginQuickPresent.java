/*
 * Presenter for the quick login fragment, covering verification code requests and code-based
 * login. Three senders call SendPhoneCode, SendOutPhoneCode (which also takes an area) or
 * SendVoiceCode. All three report the plain BaseModel reply to the same getCodeStatus, so the
 * fragment cannot tell from the callback which sender answered. doLogin then posts the map to
 * DoQuickLogin and forwards only the inner AccountResult payload to getLoginData. Every call
 * composes the API transformer, the scheduler and the lifecycle binding before subscribing.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Login.Fragment.LoginQuickFragment;
import org.pelrinia.android.module.Login.Model.AccountResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LoginQuickPresent extends XPresent<LoginQuickFragment> {

    /**
     * Passes the phone string unchanged as the only argument; the fragment must validate it first.
     */
    public void sendCode(Context mContext, String phone) {
        Api.getService(mContext).SendPhoneCode(phone)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel resultEntity) {
                        getV().getCodeStatus(resultEntity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same flow as sendCode, but SendOutPhoneCode also receives the area value alongside the
     * phone.
     */
    public void sendOutCode(Context mContext, String phone, String area) {
        Api.getService(mContext).SendOutPhoneCode(phone, area)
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

    /**
     * Voice variant; its reply lands in getCodeStatus just like the other two senders.
     */
    public void sendVoiceCode(Context mContext, String phone) {
        Api.getService(mContext).SendVoiceCode(phone)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel resultEntity) {
                        getV().getCodeStatus(resultEntity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void doLogin(Context mContext, Map<String, String> map) {
        Api.getService(mContext).DoQuickLogin(map)
                .compose(XApi.<AccountResult>getApiTransformer())
                .compose(XApi.<AccountResult>getScheduler())
                .compose(getV().<AccountResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AccountResult>(mContext) {
                    @Override
                    public void onNext(AccountResult loginEntity) {
                        getV().getLoginData(loginEntity.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Login failures use onLoginApiError instead of onApiError, so the
                        // fragment can handle a failed login apart from a failed code request.
                        getV().onLoginApiError(error);
                    }
                });
    }
}
