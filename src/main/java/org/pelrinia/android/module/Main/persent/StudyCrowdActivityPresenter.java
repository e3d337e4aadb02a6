/*
 * Serves StudyCrowdActivity: it loads the user's crowds and the open crowd list, sends join
 * requests, and looks up a crowd id that it passes to getToCrowdInfo. All methods share one
 * pipeline. Each takes the service from Api.getService, applies XApi's API and scheduler
 * transformers and the activity's bindToLifecycle, and then uses an ApiSubscriber whose callbacks
 * report to getV(). applyJoinCrowd and getAddCrowd both call the getAddCrowd endpoint and differ
 * only in how failures are reported. The class matches StudyCrowdFragmentPresenter method for
 * method, with the activity as its view.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyCrowdActivityPresenter extends XPresent<StudyCrowdActivity> {
    /**
     * The CrowdBean goes to setUserCrowdData unchanged; no processing happens in the presenter.
     */
    public void getUserCrowd(final Context context, Map<String, String> params) {
        Api.getService(context).getUserCrowd(params)
                .compose(XApi.<CrowdBean>getApiTransformer())
                .compose(XApi.<CrowdBean>getScheduler())
                .compose(getV().<CrowdBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean result) {
                        getV().setUserCrowdData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    public void getOpenCrowdList(final Context context, Map<String, String> params) {
        Api.getService(context).getCrowdOpenList(params)
                .compose(XApi.<CrowdOpenResult>getApiTransformer())
                .compose(XApi.<CrowdOpenResult>getScheduler())
                .compose(getV().<CrowdOpenResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdOpenResult>(context) {
                    @Override
                    public void onNext(CrowdOpenResult result) {
                        getV().setOpenList(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Success is silent. Because onNext is empty, the activity gets no callback when the join
     * works and only learns of failures through onApiError.
     */
    public void applyJoinCrowd(final Context context, Map<String, String> params) {
        Api.getService(context).getAddCrowd(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {}

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Uses the same endpoint as applyJoinCrowd, but a failure goes to onJoinCrowdError together
     * with the crowdOpenBean the caller passed in. The view therefore receives the entry the
     * failed request concerned. As with applyJoinCrowd, success triggers nothing.
     */
    public void getAddCrowd(final Context context, Map<String, String> params, final CrowdOpenBean crowdOpenBean) {
        Api.getService(context).getAddCrowd(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {}

                    @Override
                    protected void onFail(NetError error) {
                        getV().onJoinCrowdError(error, crowdOpenBean);
                    }
                });
    }


    /**
     * type joins group_id and position as values carried through to getToCrowdInfo. Unlike
     * MyCenterPresent's getCrowdId, this view's callback takes the extra type argument.
     */
    public void getCrowdId(final Context context, Map<String, String> params, final String group_id, final int position, final View view, final int type) {
        Api.getService(context).getCrowdId(params)
                .compose(XApi.<CrowdIdResult>getApiTransformer())
                .compose(XApi.<CrowdIdResult>getScheduler())
                .compose(getV().<CrowdIdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdIdResult>(context) {
                    @Override
                    public void onNext(CrowdIdResult result) {
                        getV().getToCrowdInfo(result, group_id, position, type);
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        // The view is set enabled on failure as well as in onNext, so both
                        // outcomes end with it enabled.
                        view.setEnabled(true);
                    }
                });
    }
}
