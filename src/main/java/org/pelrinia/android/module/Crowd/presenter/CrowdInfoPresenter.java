/*
 * Loads a crowd's details and sends a join request for the crowd info screen, each as one request
 * through the shared Api service. Both methods build the same chain: the service call, the API
 * transformer, the scheduler transformer, then the view's lifecycle binding. Both report failures
 * back to the screen that started them. The methods return nothing, so results reach the screen
 * only through the subscriber callbacks.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdInfoPresenter extends XPresent<CrowdInfoActivity> {

    public void getCrowdInfo(final Context context, Map<String, String> map) {
        Api.getService(context).getCrowdInfo(map)
                .compose(XApi.<CrowdInfoBean>getApiTransformer())
                .compose(XApi.<CrowdInfoBean>getScheduler())
                .compose(getV().<CrowdInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdInfoBean>(context) {
                    @Override
                    public void onNext(CrowdInfoBean crowdInfoBean) {
                        getV().setData(crowdInfoBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The crowdOpenBean argument is not put into the request. It is held by the subscriber for the
     * failure path only, so onAddCrowdError can tell the screen which crowd the rejected join was
     * for.
     */
    public void getAddCrowd(Context context, Map<String, String> map,
                            final CrowdOpenBean crowdOpenBean) {
        Api.getService(context).getAddCrowd(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getAddCrowdResult(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onAddCrowdError(error, crowdOpenBean);
                    }
                });
    }
}
