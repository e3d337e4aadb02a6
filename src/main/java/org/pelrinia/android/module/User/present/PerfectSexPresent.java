/*
 * Submits a profile update for PerfectSexActivity by passing the map to the service's
 * upUserMessage call and returning the BaseModel reply to getUdUserMessage.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.PerfectSexActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PerfectSexPresent extends XPresent<PerfectSexActivity> {
    /**
     * No field is added here; the caller's map is the whole request, so whatever user fields it
     * holds are what the server receives.
     */
    public void doPerSexNews(Context mContext, Map<String, String> map) {
        Api.getService(mContext).upUserMessage(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getUdUserMessage(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
