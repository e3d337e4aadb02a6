/*
 * Submits a room report and tells ReportActivity when the request succeeds. The map is sent as
 * given and the response passes through the API transformer, the scheduler and the lifecycle
 * binding.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomReportPresent extends XPresent<ReportActivity> {
    public void getRoomReport(Context mcontext, Map<String,String> map){
        Api.getService(mcontext)
                .getReport( map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mcontext) {
                    @Override
                    public void onNext(BaseModel result) {
                        // setData takes no arguments, so nothing from the BaseModel body reaches
                        // the view; a successful response is only a signal.
                        getV().setData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
