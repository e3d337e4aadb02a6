/*
 * Sends the create and modify requests for a timed to-do on behalf of CreateTimeTodoActivity. Each
 * method forwards the caller's parameter map unchanged to its endpoint. The response then runs
 * through the XApi transformer, the scheduler and the view's lifecycle binding, in that order. The
 * result goes to the activity, and any failure goes to onApiError. No state is kept between calls,
 * and getV() is dereferenced while the chain is built, so the view must be attached first.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.CreateTimeTodoActivity;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.ModifyTimeTodoResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TimeTodoPresenter extends XPresent<CreateTimeTodoActivity> {
    /**
     * Creates a to-do from mapParams and hands the CreateTodoResult to the view's getResult.
     */
    public void createTimeTodo(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .createTimingTodo(mapParams)
                .compose(XApi.<CreateTodoResult>getApiTransformer())
                .compose(XApi.<CreateTodoResult>getScheduler())
                .compose(getV().<CreateTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTodoResult>(context) {
                    @Override
                    public void onNext(CreateTodoResult createTodoResult) {
                        getV().getResult(createTodoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Modifies an existing to-do with the fields in mapParams and passes the ModifyTimeTodoResult
     * to the view's modifyTimeTodo.
     */
    public void modifyTimeTodo(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .modifyTimeTodo(mapParams)
                .compose(XApi.<ModifyTimeTodoResult>getApiTransformer())
                .compose(XApi.<ModifyTimeTodoResult>getScheduler())
                .compose(getV().<ModifyTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ModifyTimeTodoResult>(context) {
                    @Override
                    public void onNext(ModifyTimeTodoResult modifyTimeTodoResult) {
                        getV().modifyTimeTodo(modifyTimeTodoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
