/*
 * Sends a save request through getAbolescentSaveModifyPwd for AbolecenThreeLevelActivity. On
 * success it only signals the view, and failures go to onApiError as a NetError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.AbolecenThreeLevelActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AbolescentpThreeLevePresent extends XPresent<AbolecenThreeLevelActivity> {

    /**
     * The map is forwarded unchanged. The request passes through XApi's API transformer, scheduler
     * and the view's lifecycle binding, in that order.
     */
    public void getAbolescentSaveModifyPwd(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getAbolescentSaveModifyPwd(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The BaseModel reply is dropped because setAbolescentSaveModifyPwd takes
                        // no arguments. Reaching onNext is itself the success signal, and nothing
                        // in the model reaches the view.
                        getV().setAbolescentSaveModifyPwd();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
