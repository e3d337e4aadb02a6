/*
 * Fetches the FaceBack type list for FaceBackTypeActivity through the shared API transformer, the
 * scheduler and the activity's lifecycle binding, in that order.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.FaceBackTypeActivity;
import org.pelrinia.android.module.Message.Model.FaceBackList;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FaceBackTypePresent extends XPresent<FaceBackTypeActivity> {

    /**
     * option is passed straight to getFaceBackType, and a failure goes to onApiError.
     */
    public void getFaceBackType(Context context, Map<String, String> option) {
        Api.getService(context).getFaceBackType(option)
                .compose(XApi.<FaceBackList>getApiTransformer())
                .compose(XApi.<FaceBackList>getScheduler())
                .compose(getV().<FaceBackList>bindToLifecycle())
                .subscribe(new ApiSubscriber<FaceBackList>(context) {
                    @Override
                    public void onNext(FaceBackList data) {
                        // The view receives only the value of getResult, not the FaceBackList
                        // wrapper, so any other fields of the response stop here.
                        getV().setData(data.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
