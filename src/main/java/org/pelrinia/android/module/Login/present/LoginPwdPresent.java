/*
 * Presenter for the password login fragment, with a single call that posts the credential map as
 * given to DoPwdLogin, so the fragment must supply every field. The response passes through the
 * API transformer, the scheduler and the lifecycle binding. On success only the inner result of
 * AccountResult reaches getLoginData. On failure the NetError goes to onApiError without any
 * toast.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Login.Fragment.LoginPwdFragment;
import org.pelrinia.android.module.Login.Model.AccountResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LoginPwdPresent extends XPresent<LoginPwdFragment> {

    public void doPwdLogin(Context mContext, Map<String, String> map) {
        Api.getService(mContext).DoPwdLogin(map)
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
                        getV().onApiError(error);
                    }
                });
    }
}
