/*
 * Presenter behind the login activity, issuing four independent requests: an IM signature, the
 * abolescent check, a fast login and the user target. Each builds its call from
 * Api.getService(context), then composes the API transformer, the scheduler and the view's
 * lifecycle binding in that order before subscribing. Each sends success to its own view method
 * and failures to onApiError. The presenter keeps no fields, so it does not enforce any order
 * between these calls; the activity decides when each one runs.
 */
package org.pelrinia.android.module.Login.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.android.module.Login.Model.AccountResult;
import org.pelrinia.android.module.Login.Model.IMSignBean;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LoginPresent extends XPresent<LoginActivity> {

    /**
     * Sends the given map to setIMSign and passes the returned IMSignBean unchanged to the view's
     * getIMSign.
     */
    public void getTXIMSign(Context mContext, Map<String, String> map) {
        Api.getService(mContext).setIMSign(map)
                .compose(XApi.<IMSignBean>getApiTransformer())
                .compose(XApi.<IMSignBean>getScheduler())
                .compose(getV().<IMSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<IMSignBean>(mContext) {
                    @Override
                    public void onNext(IMSignBean imSignBean) {
                        getV().getIMSign(imSignBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes no request body; the AbolescentResult is handed whole to setIsAbolescent.
     */
    public void getIsAbolescent(Context context) {
        Api.getService(context).getAbolescent()
                .compose(XApi.<AbolescentResult>getApiTransformer())
                .compose(XApi.<AbolescentResult>getScheduler())
                .compose(getV().<AbolescentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentResult>(context) {
                    @Override
                    public void onNext(AbolescentResult abolescentResult) {
                        getV().setIsAbolescent(abolescentResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void doFastLogin(Context mContext, Map<String, String> map) {
        Api.getService(mContext).DoFastLogin(map)
                .compose(XApi.<AccountResult>getApiTransformer())
                .compose(XApi.<AccountResult>getScheduler())
                .compose(getV().<AccountResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AccountResult>(mContext) {
                    @Override
                    public void onNext(AccountResult accountResult) {
                        // Unlike the other calls here, success unwraps the AccountResult and
                        // forwards only getResult() to getFastLoginData.
                        getV().getFastLoginData(accountResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        // Fast login is the only call in this presenter that also shows the error
                        // message as a toast, after the view has been told through onApiError.
                        ToastView.toast(mContext, error.getMessage());
                    }
                });
    }

    /**
     * Loads the user target and gives the whole UserTargetResult to the view's setData.
     */
    public void getTarget(Context mContext) {
        Api.getService(mContext).getUserTarget()
                .compose(XApi.<UserTargetResult>getApiTransformer())
                .compose(XApi.<UserTargetResult>getScheduler())
                .compose(getV().<UserTargetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserTargetResult>(mContext) {
                    @Override
                    public void onNext(UserTargetResult userTargetResult) {
                        getV().setData(userTargetResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
