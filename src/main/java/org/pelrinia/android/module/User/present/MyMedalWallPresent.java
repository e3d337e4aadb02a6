/*
 * Loads the medal wall for MedalWallActivity: the request map goes to the service's
 * getMedalWallList call, the reply passes through the shared API and scheduler transformers and is
 * tied to the view's lifecycle, and the result or the error is handed back to the activity.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.MedalWallActivity;
import org.pelrinia.android.module.User.Model.MyMedalWallResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyMedalWallPresent extends XPresent<MedalWallActivity> {

    public void getMedalWallList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getMedalWallList(map)
                .compose(XApi.<MyMedalWallResult>getApiTransformer())
                .compose(XApi.<MyMedalWallResult>getScheduler())
                .compose(getV().<MyMedalWallResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyMedalWallResult>(mContext) {
                    @Override
                    public void onNext(MyMedalWallResult result) {
                        // The whole MyMedalWallResult goes to setData unchanged; the presenter
                        // neither reads nor filters it.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
