/*
 * Loads a task list and deletes a task for its fragment. The list call returns the whole
 * CrowdTaskResult with the is flag to setData. The delete call returns the response with the
 * caller's position to getDeleteResult. Both route failures to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.MyPushTaskFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyPushTaskPresenter extends XPresent<MyPushTaskFragment> {
    public void getMyPushTaskList(Context context,
                                  Map<String, String> map, final boolean is) {
        Api.getService(context).getMyPushTaskList(map).compose(XApi.<CrowdTaskResult>getApiTransformer())
                .compose(XApi.<CrowdTaskResult>getScheduler())
                .compose(getV().<CrowdTaskResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdTaskResult>(context) {
                    @Override
                    public void onNext(CrowdTaskResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * position is captured and echoed back, so deleting the item at position 2 ends in
     * getDeleteResult(model, 2); the presenter removes nothing itself.
     */
    public void getDeleteTask(Context context,
                              Map<String, String> map, final int position) {
        Api.getService(context).getDeleteTask(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The echoed position is the index given at call time, so if the list
                        // changes before the response arrives it may no longer match the same
                        // item.
                        getV().getDeleteResult(model, position);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
