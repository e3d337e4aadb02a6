/*
 * Submits a modify request through getAbolescentModifyPwd for AbolsecentModifyActivity. The typed
 * AbolescentModifyResult goes to setModidyAbolescentPwd, or a NetError goes to onApiError. It
 * follows the same transformer, scheduler and lifecycle-binding chain as the other presenters in
 * this package and holds no fields.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.AbolsecentModifyActivity;
import org.pelrinia.android.module.User.Model.AbolescentModifyResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AbolescentpModifyPresent extends XPresent<AbolsecentModifyActivity> {
    /**
     * No validation happens here, so whatever keys the caller puts in the map are what reach
     * getAbolescentModifyPwd.
     */
    public void getModifyAbolescent(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getAbolescentModifyPwd(map)
                .compose(XApi.<AbolescentModifyResult>getApiTransformer())
                .compose(XApi.<AbolescentModifyResult>getScheduler())
                .compose(getV().<AbolescentModifyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AbolescentModifyResult>(context) {
                    @Override
                    public void onNext(AbolescentModifyResult result) {
                        getV().setModidyAbolescentPwd(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
