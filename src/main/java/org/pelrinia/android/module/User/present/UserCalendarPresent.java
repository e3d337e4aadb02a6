/*
 * Drives the calendar list in UserCalendarFragment: getMyCalenderList loads entries, while
 * setCalenderTop and deltMyCalender each change an entry on the server. All three use the
 * transformer, scheduler and lifecycle chain and send failures to onApiError. The two changing
 * calls ignore the response body and both call setStatus(0). The view therefore gets the same
 * signal for either call and has to track which action it started if it needs to.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.UserCalendarFragment;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserCalendarPresent extends XPresent<UserCalendarFragment> {
    /**
     * The map carries the list query, and the whole MyCalenderResult goes to setData.
     */
    public void getMyCalenderList(Context context, Map<String,String> map){
        Api.getService(context).getMyCalenderList(map)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map is forwarded unchanged to setCalendarTop; only success or failure comes back to the
     * view.
     */
    public void setCalenderTop(Context context, Map<String,String> map){
        Api.getService(context).setCalendarTop(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The same code 0 is sent after a delete below, so this value alone does
                        // not tell the two actions apart.
                        getV().setStatus(0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void deltMyCalender(Context context, Map<String,String> map){
        Api.getService(context).delMyCalendar(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Identical to the top call's success path; any follow-up, such as
                        // reloading the list, is left to the view.
                        getV().setStatus(0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
