/*
 * Drives the crowd notice screen with two requests: one fetches the notices, the other confirms a
 * single notice. Each runs through the shared chain of API transformer, scheduler transformer and
 * the view's lifecycle binding, and reports failures through onApiError. Both carry a value from
 * the call site into the success callback, so the screen can act on the reply without keeping its
 * own pending state.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdNoticeActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeBean;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeResultBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdNoticePresenter extends XPresent<CrowdNoticeActivity> {

    /**
     * The is flag is not sent with the request. It comes back unchanged with the loaded notices,
     * so one screen method can handle two kinds of load.
     */
    public void getCrowdNotice(Context context, Map<String, String> map,
                               final boolean is) {
        Api.getService(context).getCrowdNotice(map)
                .compose(XApi.<CrowdNoticeBean>getApiTransformer())
                .compose(XApi.<CrowdNoticeBean>getScheduler())
                .compose(getV().<CrowdNoticeBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdNoticeBean>(context) {
                    @Override
                    public void onNext(CrowdNoticeBean crowdNoticeBean) {
                        getV().getCrowdNoticeResult(crowdNoticeBean, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The notice object passed in returns with the server reply, so the screen can update that
     * same entry once the confirmation succeeds.
     */
    public void getNotarizeNotice(Context context, Map<String, String> map,
                                  final CrowdNoticeResultBean crowdNoticeResultBean) {
        Api.getService(context).getNotarizeNotice(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getResult(baseModel, crowdNoticeResultBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
