/*
 * Presenter that requests a user's weekly data for LearningWeeklyActivity and passes the
 * UserWeeklyBean to the activity's method of the same name, with any NetError going to onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.LearningWeeklyActivity;
import org.pelrinia.android.module.Message.Model.UserWeeklyBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LearingWeeklyPresenter  extends XPresent<LearningWeeklyActivity> {

    public void getUserWeeklyData(Context context, Map<String, String> map, String gender){

        // The request is built from map and runs the service's setUserWeekly call, then the XApi
        // transformer, the XApi scheduler and the view's lifecycle binding, in that order.
        Api.getService(context)
                .setUserWeekly(map)
                .compose(XApi.<UserWeeklyBean>getApiTransformer())
                .compose(XApi.<UserWeeklyBean>getScheduler())
                .compose(getV().<UserWeeklyBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserWeeklyBean>(context) {
                    @Override
                    public void onNext(UserWeeklyBean baseModel) {
                        getV().UserWeeklyBean(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


}
