/*
 * Loads the full crowd task list for AllTaskFragment through the shared Api/XApi chain and gives
 * the result, or the NetError, back to the fragment.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.AllTaskFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AllTaskPresenter extends XPresent<AllTaskFragment> {
    /**
     * 全部群任务列表
     *
     * @param context
     * @param params
     * @param is
     */
    public void getAllTaskList(final Context context, Map<String, String> params, boolean is) {
        // The params map is the whole request; the boolean is never sent and only comes back to
        // the view.
        Api.getService(context)
                .getAllTaskList(params)
                .compose(XApi.<CrowdTaskResult>getApiTransformer())
                .compose(XApi.<CrowdTaskResult>getScheduler())
                .compose(getV().<CrowdTaskResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdTaskResult>(context) {
                    @Override
                    public void onNext(CrowdTaskResult model) {
                        // setData receives the flag unchanged alongside the model, so each
                        // response carries the value its own request was made with.
                        getV().setData(model, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

}
