/*
 * Fetches the learning badge list for LearningBadgeActivity. getLearningBadgeList sends the
 * caller's map through the shared transformer, scheduler and lifecycle chain. It then gives the
 * whole MyLearningBadgeResult to setData, or the NetError to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.LearningBadgeActivity;
import org.pelrinia.android.module.User.Model.MyLearningBadgeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyLearningBadgePresent extends XPresent<LearningBadgeActivity> {

    /**
     * No paging flag is taken, so each successful reply is handed to setData the same way, and the
     * map goes to the service as passed in.
     */
    public void getLearningBadgeList(final Context context , Map<String, String> maps) {
        Api.getService(context)
                .getLearningBadgeList(maps)
                .compose(XApi.<MyLearningBadgeResult>getApiTransformer())
                .compose(XApi.<MyLearningBadgeResult>getScheduler())
                .compose(getV().<MyLearningBadgeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyLearningBadgeResult>(context) {
                    @Override
                    public void onNext(MyLearningBadgeResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
