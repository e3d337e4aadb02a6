/*
 * Supplies WeekRecordFragment with two independent loads: the weekly record summary and a list of
 * record dynamics. Each sends the caller's map through the shared XApi transformer and scheduler
 * and the fragment's lifecycle binding. The two results arrive through separate setters, and
 * neither call depends on the other having run.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.WeekRecordFragment;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.WeekRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class WeekRecordPresent extends XPresent<WeekRecordFragment> {
    public void doWeekRecord(Context context, Map<String, String> map) {
        // Calls the getweekRecord endpoint and gives the whole WeekRecordResult to setData.
        Api.getService(context).getweekRecord(map)
                .compose(XApi.<WeekRecordResult>getApiTransformer())
                .compose(XApi.<WeekRecordResult>getScheduler())
                .compose(getV().<WeekRecordResult>bindToLifecycle())

                .subscribe(new ApiSubscriber<WeekRecordResult>(context) {
                    @Override
                    public void onNext(WeekRecordResult loginResult) {
                        getV().setData(loginResult);

                    }

                    @Override
                    protected void onFail(NetError error) {

                        getV().onApiError(error);
                    }
                });
    }

    public void getRecordDynamicList(Context context, Map<String, String> map) {
        // Uses getDynamicRecord. The reply goes to setDynamicData, not setData, so the fragment
        // receives it apart from the weekly summary.
        Api.getService(context).getDynamicRecord(map)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())

                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult loginResult) {
                        getV().setDynamicData(loginResult);

                    }

                    @Override
                    protected void onFail(NetError error) {

                        // Both loads report failure through the same onApiError, which receives
                        // only the NetError, so the fragment is not told which of the two failed.
                        getV().onApiError(error);
                    }
                });
    }
}
