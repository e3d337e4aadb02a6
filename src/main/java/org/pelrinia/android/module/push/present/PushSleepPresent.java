/*
 * Loads data for the PushSleepActivity screen through three independent requests: a record fetch,
 * a topic fetch and a sign fetch. Each call runs the same chain as the other presenters here (API
 * transformer, scheduler, then view lifecycle binding) and subscribes an ApiSubscriber. That
 * subscriber sends the payload to one view setter and any NetError to onApiError. Calls may be
 * made in any order, since none reads another's result.
 */
package org.pelrinia.android.module.push.present;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.push.Activity.PushSleepActivity;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * 描述：晨检记录
 */
public class PushSleepPresent extends XPresent<PushSleepActivity> {

    /**
     * Passes the map as request parameters and gives the whole PushSleepResult to setData, leaving
     * the view to unwrap its ResultBean.
     */
    public void getPushSleep(Context context, Map<String, String> map) {
        Api.getService(context).getPushSleep(map)
                .compose(XApi.<PushSleepResult>getApiTransformer())
                .compose(XApi.<PushSleepResult>getScheduler())
                .compose(getV().<PushSleepResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PushSleepResult>(context) {
                    @Override
                    public void onNext(PushSleepResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the service's getTimeTopic, not getTopic, and hands the TimeTopic payload to
     * setTopicData rather than setData.
     */
    public void getTopic(Context context, Map<String, String> map) {
        Api.getService(context).getTimeTopic(map)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setTopicData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes an Activity rather than any Context and sends no parameters; the ApiSubscriber gets
     * that Activity as its context, and the PushSleepSignBean goes to setPushSleepSign.
     */
    public void getPushSleepSign(Activity context) {
        Api.getService(context).getPushSleepSign()
                .compose(XApi.<PushSleepSignBean>getApiTransformer())
                .compose(XApi.<PushSleepSignBean>getScheduler())
                .compose(getV().<PushSleepSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PushSleepSignBean>(context) {
                    @Override
                    public void onNext(PushSleepSignBean result) {
                        getV().setPushSleepSign(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
