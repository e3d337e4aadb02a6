/*
 * Links MyCalenderFragment to three service calls: loading the user's calendar list, pinning an
 * entry and deleting an entry. Each one sends the caller's map, composes the API transformer,
 * scheduler and the fragment's lifecycle binding in that order, and forwards success to the
 * fragment. Every failure goes to onApiError. Pinning also posts an ExaminationBus event so that
 * other subscribers learn of the change.
 */
package org.pelrinia.android.module.calendar.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.receiver.ExaminationBus;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.calendar.Fragment.MyCalenderFragment;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyCalenderPresent extends XPresent<MyCalenderFragment> {

    /**
     * The is flag is not sent to the server. It is captured and passed back to setData with the
     * response, so the caller's choice reaches the fragment unchanged.
     */
    public void getMyCalenderList(Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context).getMyCalenderList(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult b) {
                        getV().setData(b,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    public void setCalenderTop(Context context, Map<String, String> maps) {
        Api.getService(context).setCalendarTop(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel b) {
                        // The success status is 0 for both pinning and deleting, so the argument
                        // alone does not tell the fragment which operation finished.
                        getV().setStatus(0);
                        // The event is posted only after setStatus has run. Subscribers on the bus
                        // are notified of a pin, whereas a delete posts no event.
                        BusProvider.getBus().post(new ExaminationBus());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void deltMyCalender(Context context, Map<String, String> maps) {
        Api.getService(context).delMyCalendar(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel b) {
                        // Success only calls setStatus(0). No bus event follows, so other
                        // listeners are not told about a delete through this path.
                        getV().setStatus(0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
