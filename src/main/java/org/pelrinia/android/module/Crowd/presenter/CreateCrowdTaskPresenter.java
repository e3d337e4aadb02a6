/*
 * Sends a create-task request for CreateCrowdTaskActivity; on success it both broadcasts a refresh
 * message on the event bus and hands the server model to the activity.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.RefreshCrowdTaskMsg;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CreateCrowdTaskActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateCrowdTaskPresenter extends XPresent<CreateCrowdTaskActivity> {
    /**
     * 创建群任务
     *
     * @param context
     * @param params
     */
    public void createCrowdTask(final Context context, Map<String, String> params) {
        Api.getService(context)
                .createCrowdTask(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The RefreshCrowdTaskMsg goes out before the activity sees the result, so
                        // other bus subscribers are notified first, whatever getResult then does.
                        BusProvider.getBus().post(new RefreshCrowdTaskMsg());
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed creation posts nothing to the bus; only the activity hears
                        // about it.
                        getV().onApiError(error);
                    }

                });
    }

}
