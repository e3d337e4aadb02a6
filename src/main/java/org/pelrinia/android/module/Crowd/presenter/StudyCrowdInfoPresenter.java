/*
 * Fetches today's crowd ranking for StudyCrowdInfoActivity: the caller's map goes to
 * getTodayCrowdRanking, the reply passes through the API transformer, scheduler and lifecycle
 * binding, then lands in the activity's setData or onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.TodayCrowdRankingBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyCrowdInfoPresenter extends XPresent<StudyCrowdInfoActivity> {

    /**
     * Every entry in map is sent as given; nothing is added or validated here.
     */
    public void getCrowdInfo(Context context,Map<String,String> map){
        Api.getService(context).getTodayCrowdRanking(
                map
        ).compose(XApi.<TodayCrowdRankingBean>getApiTransformer())
                .compose(XApi.<TodayCrowdRankingBean>getScheduler())
                .compose(getV().<TodayCrowdRankingBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayCrowdRankingBean>(context) {
                    @Override
                    public void onNext(TodayCrowdRankingBean c) {
                        getV().setData(c);
                    }

                    @Override
                    protected void onFail(NetError error) {
                            // This is the only failure handling; no other action is taken.
                            getV().onApiError(error);
                    }
                });
    }
}
