/*
 * Requests a user's year record and dynamic record through the shared Api service and hands each
 * result to the attached YearRecordFragment. Both methods follow one path: the query map goes to
 * the service call, the stream passes through XApi's transformer and scheduler and the view's
 * bindToLifecycle, and the ApiSubscriber sends success to a view setter and failure to onApiError.
 * Each method needs a view already attached, since getV() is called while the chain is built.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.YearRecordFragment;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class YearRecordPresent extends XPresent<YearRecordFragment> {

    public void doYearRecord(Context context,Map<String,String> map){
        Api.getService(context).getYearRecord(map)
                .compose(XApi.<YearRecordResult>getApiTransformer())
                .compose(XApi.<YearRecordResult>getScheduler())
                .compose(getV().<YearRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<YearRecordResult>(context){
                    @Override
                    public void onNext(YearRecordResult yearRecordResult) {
                        // Only a successful result reaches setData; failures go to onApiError
                        // instead, so the fragment has to handle both.
                        getV().setData(yearRecordResult);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Same chain as doYearRecord, but results land in setDynamicData, so the fragment can keep the
     * two records apart.
     */
    public void getRecordDynamicList(Context context,Map<String,String> map){
        Api.getService(context).getDynamicRecord(map)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context){
                    @Override
                    public void onNext(DynamicRecordResult dynamicRecordResult) {
                        getV().setDynamicData(dynamicRecordResult);

                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
