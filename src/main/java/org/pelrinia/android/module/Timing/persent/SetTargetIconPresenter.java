package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.SetTargetIconActivity;
import org.pelrinia.android.module.Timing.Model.TodoIconResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for choosing a target icon. The icon list request takes no parameters, so every call
 * asks for the same list.
 */
public class SetTargetIconPresenter extends XPresent<SetTargetIconActivity> {

    public void getTimingTodoIconList(Context context){
        (Api.getService(context).getTimingTodoIcon())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TodoIconResult>(context) {
                    @Override
                    public void onNext(TodoIconResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
