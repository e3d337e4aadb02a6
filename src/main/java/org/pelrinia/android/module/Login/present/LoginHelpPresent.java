/*
 * Presenter that loads the list of login help entries for the help list activity. getLoginHelp
 * needs nothing but the context to send the request. The call goes through the API transformer,
 * the scheduler and the lifecycle binding, and the whole LoginHelpResult, not just its inner list,
 * goes to the view's setData. Network failures go to onApiError.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Login.Activity.LoginHelpListActivity;
import org.pelrinia.android.module.Login.Model.LoginHelpResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LoginHelpPresent extends XPresent<LoginHelpListActivity> {
    public void getLoginHelp(Context mContext){
        Api.getService(mContext).getLoginHelp()
                .compose(XApi.<LoginHelpResult>getApiTransformer())
                .compose(XApi.<LoginHelpResult>getScheduler())
                .compose(getV().<LoginHelpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginHelpResult>(mContext) {
                    @Override
                    public void onNext(LoginHelpResult loginHelpResult) {
                        getV().setData(loginHelpResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
