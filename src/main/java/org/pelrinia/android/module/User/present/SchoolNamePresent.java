/*
 * Fetches school names for the edit-school-name screen. The caller's query map goes to
 * getSchoolName, and the response passes through the shared transformer, scheduler and lifecycle
 * binding. The SchoolNameBean then reaches EditSchoolNameActivity.setData, while errors go to
 * onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.EditSchoolNameActivity;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SchoolNamePresent extends XPresent<EditSchoolNameActivity> {
    /**
     * The flag is never goes to the server; it is captured and returned to setData with the data
     * so the view can decide how to apply it.
     */
    public void getSchoolName(Context context, Map<String,String> map, final boolean is){
        Api.getService(context).getSchoolName(map)
                .compose(XApi.<SchoolNameBean>getApiTransformer())
                .compose(XApi.<SchoolNameBean>getScheduler())
                .compose(getV().<SchoolNameBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolNameBean>(context) {
                    @Override
                    public void onNext(SchoolNameBean result) {
                        getV().setData(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
