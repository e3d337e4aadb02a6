/*
 * Serves TestTargetActivity with three requests: the list of test targets from getTestTraget, an
 * update of the target through updateTarget, and the user's current target from getUserTarget.
 * Each runs the same transformer, scheduler and lifecycle chain and routes failures to onApiError.
 * The list and the current target feed separate view callbacks, setData and setTargetData, so the
 * view can fill both independently. The update only returns its BaseModel through getUpTestTarget.
 * The calls share no state, so their order is left to the view.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.TestTargetActivity;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TestTargetPresent extends XPresent<TestTargetActivity> {
    /**
     * Sends no parameters; the whole TestTargetResult goes to setData.
     */
    public void getTestTargetList(Context context){
        Api.getService(context).getTestTraget()
                .compose(XApi.<TestTargetResult>getApiTransformer())
                .compose(XApi.<TestTargetResult>getScheduler())
                .compose(getV().<TestTargetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TestTargetResult>(context) {
                    @Override
                    public void onNext(TestTargetResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map carries the new target fields, and the reply is passed on untouched for the view to
     * check.
     */
    public void doUpTestTarget(Context context, Map<String,String> map){
        Api.getService(context).updateTarget(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().getUpTestTarget(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Loads the user's target as a UserTargetResult, which is delivered through setTargetData
     * rather than setData.
     */
    public void getTarget(Context context){
        Api.getService(context).getUserTarget()
                .compose(XApi.<UserTargetResult>getApiTransformer())
                .compose(XApi.<UserTargetResult>getScheduler())
                .compose(getV().<UserTargetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserTargetResult>(context) {
                    @Override
                    public void onNext(UserTargetResult result) {
                        getV().setTargetData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
