/*
 * Backs the grade-selection screen with two requests: getGardeList loads the options and saveGarde
 * stores the choice. Both share the transformer, scheduler and lifecycle chain and report failures
 * to onApiError on SelectGradeActivity. The save sends whatever the caller put in the map, and on
 * success it only signals setStatus without passing the response on.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.SelectGradeActivity;
import org.pelrinia.android.module.User.Model.SelectGardeResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SelectGradePresent extends XPresent<SelectGradeActivity> {
    /**
     * Sends no parameters; only the inner payload from result.getResult() reaches the view, not
     * the wrapper.
     */
    public void getGardeList(Context context){
        Api.getService(context).getGardeList()
                .compose(XApi.<SelectGardeResult>getApiTransformer())
                .compose(XApi.<SelectGardeResult>getScheduler())
                .compose(getV().<SelectGardeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectGardeResult>(context) {
                    @Override
                    public void onNext(SelectGardeResult result) {
                        // getResult is called on the wrapper here, so the view receives the
                        // unpacked list rather than the SelectGardeResult itself.
                        getV().setData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void saveGarde(Context context, Map<String,String> map){
        Api.getService(context).setGardeSave(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The BaseModel body is ignored; success alone triggers setStatus.
                        getV().setStatus();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
