/*
 * Loads two kinds of record for TotalRecordFragment: a total-record summary from getTotalRecord
 * and a dynamic-record list from getDynamicRecord. Both take their parameters from the caller's
 * map, pass through the shared transformer, scheduler and lifecycle binding, and report errors to
 * onApiError. Results land in separate callbacks, setData and setDynamicData, so the two requests
 * can run independently and in any order.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.TotalRecordFragment;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TotalRecordPresent extends XPresent<TotalRecordFragment> {
    /**
     * The map is forwarded as is; any paging or filter keys must already be in it.
     */
    public void doTotalRecord(Context context, Map<String,String> map){
        Api.getService(context).getTotalRecord(map)
                .compose(XApi.<TotalRecordResult>getApiTransformer())
                .compose(XApi.<TotalRecordResult>getScheduler())
                .compose(getV().<TotalRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TotalRecordResult>(context) {
                    @Override
                    public void onNext(TotalRecordResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Unlike the summary call, results go to setDynamicData, so the fragment receives the two data
     * sets through different callbacks.
     */
    public void getRecordDynamicList(Context context, Map<String,String> map){
        Api.getService(context).getDynamicRecord(map)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult result) {
                        getV().setDynamicData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
