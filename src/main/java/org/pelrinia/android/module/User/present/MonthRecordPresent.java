/*
 * Loads two kinds of record data for MonthRecordFragment: a record summary through getMonthRecord
 * and a dynamic record list through getDynamicRecord. Both methods take a caller-built parameter
 * map, run the same transformer, scheduler and lifecycle chain, and send failures to onApiError.
 * They share no state, so they can be called in either order or side by side.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.MonthRecordFragment;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.MonthRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MonthRecordPresent extends XPresent<MonthRecordFragment> {

    /**
     * Despite its name, this method calls the getMonthRecord endpoint and delivers a
     * MonthRecordResult to setData.
     */
    public void doYearRecord(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .getMonthRecord(maps)
                .compose(XApi.<MonthRecordResult>getApiTransformer())
                .compose(XApi.<MonthRecordResult>getScheduler())
                .compose(getV().<MonthRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MonthRecordResult>(context) {
                    @Override
                    public void onNext(MonthRecordResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The Boolean is is captured as final and passed untouched to setDynamicData, so the fragment
     * decides what it means. Because it is a boxed Boolean, it may be null.
     */
    public void getRecordDynamicList(final Context context, Map<String, String> maps, final Boolean is) {
        Api.getService(context)
                .getDynamicRecord(maps)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult result) {
                        getV().setDynamicData(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
