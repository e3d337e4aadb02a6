/*
 * Drives the mobile-number change screen with four independent requests: sending a change code,
 * verifying the change, sending a phone code and logging out. Each method runs the same chain of
 * API transformer, scheduler and lifecycle binding, and sends any NetError to the view's
 * onApiError. No state is held here, so this class puts no order on the calls. Any sequence, such
 * as a code before verify, is up to the caller.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.ModifyMobileActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ModifyMobilePresenter extends XPresent<ModifyMobileActivity> {
    /**
     * Sends the caller's map unchanged to SendUpdateMobileCode, so the keys the endpoint needs
     * must already be set by the caller.
     */
    public void SendUpdateMobileCode(final Context context, Map<String, String> maps){
        Api.getService(context)
                .SendUpdateMobileCode(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel info) {
                        // Tag 0 marks this as the code-sending reply. updateMobileVerify reports
                        // through the same getResult with 1, so the tag is the only thing that
                        // tells the two replies apart at the view.
                        getV().getResult(info,0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void updateMobileVerify(final Context context, Map<String, String> maps){
        Api.getService(context)
                .updateMobileVerify(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel info) {
                        getV().getResult(info,1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Unlike the other methods, this one takes the mobile and the code type as separate strings
     * rather than a map, and it reports to getCodeStatus instead of getResult.
     */
    public void sendOutCode(final Context context,String mobile, String codeType) {
        Api.getService(context)
                .SendOutPhoneCode(mobile, codeType)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel info) {
                        getV().getCodeStatus(info);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void logout(final Context context, Map<String, String> maps){
        Api.getService(context)
                .logout(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel info) {
                        // Only a successful reply reaches LogoutStatus. A failed logout goes to
                        // onApiError, like every other call in this class.
                        getV().LogoutStatus(info);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
