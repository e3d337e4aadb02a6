/*
 * Submits a password change for ModifyPwdActivity. doModifyPwd sends the caller's map through the
 * shared API transformer, scheduler and lifecycle binding, then reports the outcome back to the
 * view.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.ModifyPwdActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ModifyPwdPresent extends XPresent<ModifyPwdActivity> {
    public void doModifyPwd(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .getChangePwd(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The BaseModel reply is not passed on, so the view only learns that the
                        // change succeeded, while errors go to onApiError.
                        getV().getModifyPwd();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
