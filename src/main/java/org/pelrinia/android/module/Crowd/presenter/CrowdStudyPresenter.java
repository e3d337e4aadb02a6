/*
 * Supplies the crowd study fragment with today's crowd ranking and a WxQRCode result, each fetched
 * through the shared Api service. Both follow one chain of API transformer, scheduler transformer
 * and the fragment's lifecycle binding. On success the data goes to a setter; on failure the
 * NetError goes to onApiError. The view here is a fragment rather than an activity, so getV()
 * returns CrowdStudyFragment.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.CrowdStudyFragment;
import org.pelrinia.android.module.Crowd.Model.TodayCrowdRankingBean;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdStudyPresenter extends XPresent<CrowdStudyFragment> {

    public void getCrowdRanking(Context context, Map<String, String> map) {
        // The request map is forwarded unchanged to the ranking endpoint.
        Api.getService(context).getTodayCrowdRanking(map)
                .compose(XApi.<TodayCrowdRankingBean>getApiTransformer())
                .compose(XApi.<TodayCrowdRankingBean>getScheduler())
                .compose(getV().<TodayCrowdRankingBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayCrowdRankingBean>(context) {
                    @Override
                    public void onNext(TodayCrowdRankingBean todayCrowdRankingBean) {
                        getV().setData(todayCrowdRankingBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * Takes an Activity rather than a Context and sends no parameters; the same activity is given
     * both to the service lookup and to the subscriber.
     */
    public void getWxQRCode(Activity activity) {
        Api.getService(activity).getWxQRCode()
                .compose(XApi.<WxQRCodeResult>getApiTransformer())
                .compose(XApi.<WxQRCodeResult>getScheduler())
                .compose(getV().<WxQRCodeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxQRCodeResult>(activity) {
                    @Override
                    public void onNext(WxQRCodeResult wxQRCodeResult) {
                        getV().setWxQRCodeData(wxQRCodeResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
