/*
 * Issues three crowd-related network requests for AddStudyCrowdActivity and routes each outcome
 * back to it. Every method builds the same chain: get the service from Api.getService, call one
 * endpoint with the params map, apply XApi's transformer and scheduler, bind to the view's
 * lifecycle, then subscribe with an ApiSubscriber whose onNext and onFail call back through
 * getV(). Extra arguments are never sent; they are captured and handed back to the view together
 * with the outcome.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.AddStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AddStudyCrowdPresenter extends XPresent<AddStudyCrowdActivity> {

    /**
     * Api接口 群组列表
     *
     * @param context
     * @param params
     */
    public void getPublicCrowdList(final Context context, Map<String, String> params) {
        // getV() is dereferenced here while the chain is built, so the view must already be
        // available before this method runs.
        Api.getService(context)
                .getCrowdOpenList(params)
                .compose(XApi.<CrowdOpenResult>getApiTransformer())
                .compose(XApi.<CrowdOpenResult>getScheduler())
                .compose(getV().<CrowdOpenResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdOpenResult>(context) {
                    @Override
                    public void onNext(CrowdOpenResult model) {
                        getV().getPublicCrowdResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
    /**
     * Api接口 加入群组
     *
     * @param context
     * @param params
     */
    public void getAddCrowd(final Context context, Map<String, String> params, final CrowdOpenBean bean) {
        // The bean is not part of the request; it is held only so onFail can tell the view which
        // crowd the failed join was for.
        Api.getService(context)
                .getAddCrowd(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getAddCrowdResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Success gets only the server model, while failure receives the error
                        // together with the bean.
                        getV().onAddCrowdError(error,bean);
                    }

                });
    }
    /**
     * Api接口 获取群组ID
     *
     * @param context
     * @param params
     */
    public void getCrowdId(final Context context, Map<String, String> params, String group_id, int position, View view) {
        // group_id and position only travel to getToCrowdInfo alongside the looked-up id; the
        // params map alone forms the request.
        Api.getService(context)
                .getCrowdId(params)
                .compose(XApi.<CrowdIdResult>getApiTransformer())
                .compose(XApi.<CrowdIdResult>getScheduler())
                .compose(getV().<CrowdIdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdIdResult>(context) {
                    @Override
                    public void onNext(CrowdIdResult model) {
                        getV().getToCrowdInfo(model, group_id, position);
                        // The view is re-enabled on success and on failure alike, so whoever
                        // disabled it gets it back either way; dropping either call would leave it
                        // disabled after that outcome.
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        view.setEnabled(true);
                    }

                });
    }
}
