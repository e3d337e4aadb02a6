/*
 * Presenter for the privacy-setting screen that issues three requests through the service from
 * Api.getService: a permission update, a fetch of all user permissions, and a fetch of the user's
 * mobile result. Each request runs the same chain: the API transformer, then the scheduler, then
 * the view's lifecycle binding. It then subscribes with an ApiSubscriber built from the caller's
 * context. Successful results go to a matching callback on the attached PrivacySettingActivity,
 * and each failure goes to its onApiError. The presenter keeps no state of its own; request
 * parameters arrive in the map.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.PrivacySettingActivity;
import org.pelrinia.android.module.User.Model.UserAllPermission;
import org.pelrinia.android.module.User.Model.UserMobileResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PrivacySettingPresenter extends XPresent<PrivacySettingActivity>{

    /**
     * type and power_rule are not sent with the request; they are final so the anonymous
     * subscriber can capture them and hand them back unchanged with the result, letting the view
     * tell which setting the response belongs to.
     */
    public void getUpdatePermission(Context context, Map<String,String> hashMap, final int type, final int power_rule) {
        Api.getService(context).getUpdatePermissions(hashMap)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Echoes the captured type and power_rule alongside the server's
                        // BaseModel.
                        getV().getUpdatePermissionResult(result,type,power_rule);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Loads the full permission set for the query in hashMap and passes the parsed
     * UserAllPermission to the view.
     */
    public void getUserAllPermission(Context context, Map<String,String> hashMap) {
        Api.getService(context).getUserAllPermissions(hashMap)
                .compose(XApi.<UserAllPermission>getApiTransformer())
                .compose(XApi.<UserAllPermission>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserAllPermission>(context) {
                    @Override
                    public void onNext(UserAllPermission result) {
                        getV().getUserAllPermissionResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes nothing beyond the context; no map is sent with this request.
     */
    public void getUserMobile(Context context){
        Api.getService(context).getUserMobile()
                .compose(XApi.<UserMobileResult>getApiTransformer())
                .compose(XApi.<UserMobileResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserMobileResult>(context) {
                    @Override
                    public void onNext(UserMobileResult result) {
                        // The result goes to getResult, the view's callback for this request.
                        getV().getResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
