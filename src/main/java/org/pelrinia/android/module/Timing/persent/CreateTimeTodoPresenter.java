/*
 * Requests the user's calendar list for the create-to-do fragment and passes the reply back to it.
 * The caller's map is sent unchanged as the request parameters. The stream runs through the
 * library's API and scheduler transformers and is bound to the fragment's lifecycle. The outcome
 * then reaches the fragment through getV().
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Fragment.CreateTimeTodoFragment;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateTimeTodoPresenter extends XPresent<CreateTimeTodoFragment> {

    public void getMyCalenderList(Context context, Map<String, String> map){
        (Api.getService(context).getMyCalenderList(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        // A successful reply goes whole to setData, and a reported failure goes to
                        // onApiError instead.
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
