/*
 * Fetches a user's dynamic entries for the record detail activity. The request calls the service's
 * getUserDynamic with the caller's map unchanged. It passes through the common API and scheduler
 * transformers and is bound to the activity's lifecycle. The subscriber then hands the parsed
 * UserDynamicResult to setData, or the NetError to onApiError.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.RecordDetailActivity;
import org.pelrinia.android.module.User.Model.UserDynamicResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RecordDetailPresenter extends XPresent<RecordDetailActivity> {

    /**
     * Each call starts its own request, so repeated calls can deliver several results to setData
     * in whatever order they complete.
     */
    public void getUserDynamicList(Context context, Map<String, String> map){
        (Api.getService(context).getUserDynamic(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDynamicResult>(context) {
                    @Override
                    public void onNext(UserDynamicResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
