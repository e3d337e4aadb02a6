/*
 * Loads and saves a user's school details for EditSchoolActivity. getUserSchoolMessage fetches the
 * stored data and getUpdateSchoolMessage submits a change. Both run through XApi's transformer and
 * scheduler and the activity's lifecycle binding, and both send failures to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.EditSchoolActivity;
import org.pelrinia.android.module.User.Model.UserSchoolMessageBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserSchoolMessagePresent extends XPresent<EditSchoolActivity> {

    public void getUserSchoolMessage(Context context, Map<String, String> map) {
        // The fetched UserSchoolMessageBean goes to the one-argument setData overload.
        Api.getService(context).getUserSchoolMessage(map).compose(XApi.<UserSchoolMessageBean>getApiTransformer()).compose(XApi.<UserSchoolMessageBean>getScheduler())
                .compose(getV().<UserSchoolMessageBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserSchoolMessageBean>(context) {
                    @Override
                    public void onNext(UserSchoolMessageBean schoolLibBean) {

                        getV().setData(schoolLibBean);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        getV().onApiError(error);
                    }
                });
    }

    /**
     * scholl_name is not read from the reply but kept from the call, then passed with the
     * BaseModel to the two-argument setData, so the activity gets the submitted name back once the
     * update succeeds.
     */
    public void getUpdateSchoolMessage(Context context, Map<String, String> map, final String scholl_name) {
        Api.getService(context).getUpdateSchoolMessage(map).compose(XApi.<BaseModel>getApiTransformer()).compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel schoolLibBean) {

                        getV().setData(schoolLibBean, scholl_name);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        getV().onApiError(error);
                    }
                });
    }


}
