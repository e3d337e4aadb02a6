/*
 * Requests the calendar list for AllCalenderFragment and delivers the outcome back to that
 * fragment. The chain composes the API transformer, scheduler and the fragment's lifecycle binding
 * before subscribing.
 */
package org.pelrinia.android.module.calendar.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.calendar.Fragment.AllCalenderFragment;
import org.pelrinia.android.module.calendar.Model.AllCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AllCalenderPresent extends XPresent<AllCalenderFragment> {
    public void geAllCalenderList(Context context, Map<String, String> maps) {
        Api.getService(context).geAllCalenderList(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AllCalenderResult>(context) {
                    @Override
                    public void onNext(AllCalenderResult b) {
                        // The whole AllCalenderResult is handed to setData, and the inner
                        // AllCalenderList is not unwrapped here.
                        getV().setData(b);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Every failure, of whatever kind, reaches the fragment through
                        // onApiError.
                        getV().onApiError(error);
                    }
                });
    }

}
