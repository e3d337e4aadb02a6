/*
 * Connects AddCalendarActivity to three service calls: loading backgrounds, adding an entry and
 * loading an entry's details. Each call builds a request from the caller's string map, applies the
 * API transformer, then the scheduler, then the view's lifecycle binding, and subscribes. Success
 * is forwarded to a view setter and failure to onApiError. Because getV() is used while the chain
 * is built, the view must be attached before any method here is called.
 */
package org.pelrinia.android.module.calendar.Present;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.calendar.Activity.AddCalendarActivity;
import org.pelrinia.android.module.calendar.Model.CalenderBgResult;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AddCalendarPresent extends XPresent<AddCalendarActivity> {


    /**
     * The maps argument is passed unchanged as the request parameters, so the caller must supply
     * every key the service needs.
     */
    public void geAllCalenderBg(Context context, Map<String, String> maps) {
        Api.getService(context).geAllCalenderBg(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CalenderBgResult>(context) {
                    @Override
                    public void onNext(CalenderBgResult b) {
                        // Only the unwrapped getResult() value reaches the view, unlike
                        // getCalenderInfo, which hands over the whole result object.
                        getV().setBgData(b.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    public void addCalender(Context context, Map<String, String> maps) {
        Api.getService(context).addCalenderInfo(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel b) {
                        // The response body is not read. Any successful BaseModel triggers
                        // setStaus, which takes no argument, and then a log line tagged "TAG".
                        getV().setStaus();
                        Log.i("TAG", "onNext: ");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    public void getCalenderInfo(Context context, Map<String, String> maps) {
        Api.getService(context).getCalenderInfo(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CalenderInfoResult>(context) {
                    @Override
                    public void onNext(CalenderInfoResult b) {
                        // The full CalenderInfoResult is passed on, so the view unwraps it itself.
                        getV().setData(b);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
